package app.menu;

public final class RouteSearch extends Renderable {
   public final int width;
   public final int startX;
   public final int[] offsets;
   public int budget;
   public final int height;
   public final int depth;
   public final int key;
   public Sequence path;
   public final int sizeX;
   public int index;
   public final int sizeY;
   public final int endLevel;
   public final int startLevel;
   public static Client sharedTable;

   public RouteSearch(int key, int height, int width, int sizeY, int startX, int sizeX, int depth, int sequenceId, boolean randomize) {
      this.key = key;
      this.width = width;
      this.height = height;
      this.sizeX = sizeX;
      this.sizeY = sizeY;
      this.startX = startX;
      this.depth = depth;
      if(sequenceId != -1) {
         this.path = Sequence.get(sequenceId);
         this.index = 0;
         this.budget = Client.cycle;
         if(randomize && this.path.loopBack != -1) {
            this.index = (int)((double)this.path.stepCount * Math.random());
            this.budget -= (int)((double)this.path.stepDuration(this.index) * Math.random());
         }
      }

      ModelDefinition definition = ModelDefinition.get(key);
      this.startLevel = definition.startLevel;
      this.endLevel = definition.endLevel;
      this.offsets = definition.offsets;
   }

   @Override
   public Model getModel() {
      int step = -1;
      int nextStep = -1;
      int stepProgress = -1;
      int stepLength = -1;
      if(this.path != null) {
         int elapsed = Client.cycle - this.budget;
         if(elapsed > 100 && this.path.loopBack > 0) {
            elapsed = 100;
         }

         // Skip every step that has fully elapsed, looping back where the sequence allows it.
         while(elapsed > this.path.stepDuration(this.index)) {
            elapsed -= this.path.stepDuration(this.index);
            ++this.index;
            if(this.index >= this.path.stepCount) {
               this.index -= this.path.loopBack;
               if(this.index < 0 || this.index >= this.path.stepCount) {
                  this.path = null;
                  break;
               }
            }
         }

         this.budget = Client.cycle - elapsed;
         if(this.path != null) {
            step = this.path.steps[this.index];
            nextStep = this.index + 1 >= this.path.stepCount?-1:this.path.steps[this.index + 1];
            stepProgress = elapsed;
            stepLength = this.path.stepDuration(this.index);
         }
      }

      ModelDefinition definition = this.offsets != null?this.locateNode():ModelDefinition.get(this.key);
      if(definition == null) {
         return null;
      } else {
         Model model = definition.createModel(this.width, this.height, this.sizeX, this.sizeY, this.startX, this.depth, step, nextStep, stepProgress, stepLength);
         if(Config.toggled) {
            ++ControlState.counter;
         }

         return model;
      }
   }

   public ModelDefinition locateNode() {
      int value = -1;
      if(this.startLevel != -1 && this.startLevel < 2113) {
         Frame frame = Frame.frames[this.startLevel];
         value = frame.baseValue;
         int shift = frame.deltaX;
         int end = frame.deltaY;
         int mask = Client.bitMasks[end - shift];
         if(sharedTable.states == null || value >= sharedTable.states.length) {
            return null;
         }

         value = (sharedTable.states[value] >> shift) & mask;
      } else if(this.endLevel != -1 && this.endLevel < sharedTable.states.length) {
         value = sharedTable.states[this.endLevel];
      }

      if(value >= 0 && value < this.offsets.length && this.offsets[value] != -1) {
         value = this.offsets[value];
         return ModelDefinition.get(value);
      } else {
         return null;
      }
   }
}

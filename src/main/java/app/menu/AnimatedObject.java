package app.menu;

public final class AnimatedObject extends Renderable {
   public final int width;
   public final int startX;
   public final int[] offsets;
   public int stepStart;
   public final int height;
   public final int depth;
   public final int key;
   public Sequence sequence;
   public final int sizeX;
   public int index;
   public final int sizeY;
   public final int endLevel;
   public final int startLevel;
   public static Client client;

   public AnimatedObject(int key, int height, int width, int sizeY, int startX, int sizeX, int depth, int sequenceId, boolean randomize) {
      this.key = key;
      this.width = width;
      this.height = height;
      this.sizeX = sizeX;
      this.sizeY = sizeY;
      this.startX = startX;
      this.depth = depth;
      if(sequenceId != -1) {
         this.sequence = Sequence.get(sequenceId);
         this.index = 0;
         this.stepStart = Client.cycle;
         if(randomize && this.sequence.loopBack != -1) {
            this.index = (int)(this.sequence.stepCount * Math.random());
            this.stepStart -= (int)(this.sequence.stepDuration(this.index) * Math.random());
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
      if(this.sequence != null) {
         int elapsed = Client.cycle - this.stepStart;
         if(elapsed > 100 && this.sequence.loopBack > 0) {
            elapsed = 100;
         }

         // Skip every step that has fully elapsed, looping back where the sequence allows it.
         while(elapsed > this.sequence.stepDuration(this.index)) {
            elapsed -= this.sequence.stepDuration(this.index);
            ++this.index;
            if(this.index >= this.sequence.stepCount) {
               this.index -= this.sequence.loopBack;
               if(this.index < 0 || this.index >= this.sequence.stepCount) {
                  this.sequence = null;
                  break;
               }
            }
         }

         this.stepStart = Client.cycle - elapsed;
         if(this.sequence != null) {
            step = this.sequence.steps[this.index];
            nextStep = this.index + 1 >= this.sequence.stepCount?-1:this.sequence.steps[this.index + 1];
            stepProgress = elapsed;
            stepLength = this.sequence.stepDuration(this.index);
         }
      }

      ModelDefinition definition = this.offsets != null?this.resolveVariant():ModelDefinition.get(this.key);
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

   public ModelDefinition resolveVariant() {
      int value = -1;
      if(this.startLevel != -1 && this.startLevel < 2113) {
         Frame frame = Frame.frames[this.startLevel];
         value = frame.baseValue;
         int shift = frame.deltaX;
         int end = frame.deltaY;
         int mask = Client.bitMasks[end - shift];
         if(client.states == null || value >= client.states.length) {
            return null;
         }

         value = (client.states[value] >> shift) & mask;
      } else if(this.endLevel != -1 && this.endLevel < client.states.length) {
         value = client.states[this.endLevel];
      }

      if(value >= 0 && value < this.offsets.length && this.offsets[value] != -1) {
         value = this.offsets[value];
         return ModelDefinition.get(value);
      } else {
         return null;
      }
   }
}

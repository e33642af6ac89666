/*
 * Holds a scene object's model id with its placement values and an optional animation, and builds
 * its current model on each request. The constructor picks the sequence and copies the variant
 * data of the model definition for key. getModel advances the animation by the client cycles since
 * stepStart, then asks resolveVariant, or the definition of key itself, for the model at that
 * step. resolveVariant reads the client's states array, so the static client field must be set
 * before any model is built.
 */
package app.menu;

public final class AnimatedObject extends Renderable {
   public final int width;
   public final int startX;
   public final int[] variants;
   public int stepStart;
   public final int height;
   public final int depth;
   public final int key;
   public Sequence sequence;
   public final int sizeX;
   public int index;
   public final int sizeY;
   public final int state;
   public final int bitField;
   public static Client client;

   public AnimatedObject(int key, int height, int width, int sizeY, int startX, int sizeX, int depth, int sequenceId, boolean randomize) {
      this.key = key;
      this.width = width;
      this.height = height;
      this.sizeX = sizeX;
      this.sizeY = sizeY;
      this.startX = startX;
      this.depth = depth;
      // A sequenceId of -1 leaves sequence null, so getModel passes -1 for every step value and
      // the model stays still.
      if(sequenceId != -1) {
         this.sequence = Sequence.get(sequenceId);
         this.index = 0;
         this.stepStart = Client.cycle;
         // Only sequences whose loopBack is not -1 get a random start: a random step, with
         // stepStart pushed back by a random part of that step's duration.
         if(randomize && this.sequence.loopBack != -1) {
            this.index = (int)(this.sequence.stepCount * Math.random());
            this.stepStart -= (int)(this.sequence.stepDuration(this.index) * Math.random());
         }
      }

      ModelDefinition definition = ModelDefinition.get(key);
      this.bitField = definition.bitField;
      this.state = definition.state;
      this.variants = definition.variants;
   }

   @Override
   public Model getModel() {
      int step = -1;
      int nextStep = -1;
      int stepProgress = -1;
      int stepLength = -1;
      if(this.sequence != null) {
         int elapsed = Client.cycle - this.stepStart;
         // For looping sequences a gap longer than 100 cycles counts as only 100, which bounds the
         // skipping loop below.
         if(elapsed > 100 && this.sequence.loopBack > 0) {
            elapsed = 100;
         }

         // Skip every step that has fully elapsed, looping back where the sequence allows it.
         while(elapsed > this.sequence.stepDuration(this.index)) {
            elapsed -= this.sequence.stepDuration(this.index);
            ++this.index;
            if(this.index >= this.sequence.stepCount) {
               // Past the last step the index goes back loopBack steps, so stepCount 4 and
               // loopBack 2 turn index 4 into 2; loopBack 0, or any result outside the steps,
               // drops the sequence and ends the animation.
               this.index -= this.sequence.loopBack;
               if(this.index < 0 || this.index >= this.sequence.stepCount) {
                  this.sequence = null;
                  break;
               }
            }
         }

         // Keeps the part of the current step already elapsed, so the next call resumes partway
         // through that step.
         this.stepStart = Client.cycle - elapsed;
         if(this.sequence != null) {
            step = this.sequence.steps[this.index];
            // nextStep is -1 on the last step, since no step follows it.
            nextStep = this.index + 1 >= this.sequence.stepCount?-1:this.sequence.steps[this.index + 1];
            stepProgress = elapsed;
            stepLength = this.sequence.stepDuration(this.index);
         }
      }

      ModelDefinition definition = this.variants != null?this.resolveVariant():ModelDefinition.get(this.key);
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
      // Bit field case: bits lowBit to highBit of one state, where bitMasks[n] has n+1 low bits
      // set, so lowBit 3 and highBit 5 give (states[i] >> 3) & 7.
      if(this.bitField != -1 && this.bitField < 2113) {
         StateBitField field = StateBitField.fields[this.bitField];
         value = field.state;
         int shift = field.lowBit;
         int end = field.highBit;
         int mask = Client.bitMasks[end - shift];
         if(client.states == null || value >= client.states.length) {
            return null;
         }

         value = (client.states[value] >> shift) & mask;
      } else if(this.state != -1 && this.state < client.states.length) {
         value = client.states[this.state];
      }

      // The value selects an entry of variants as a definition id; a negative or too large value,
      // or an entry of -1, yields no model.
      if(value >= 0 && value < this.variants.length && this.variants[value] != -1) {
         value = this.variants[value];
         return ModelDefinition.get(value);
      } else {
         return null;
      }
   }
}

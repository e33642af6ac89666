/*
 * Plays a definition's animation sequence as a renderable. advance spends elapsed ticks and moves
 * frame, nextFrame and duration. getModel reads those fields to pose a new copy of the
 * definition's base model between the two frames, then scales, turns and projects it. Once the
 * sequence wraps, finished stays set and no more posing is done.
 */
package app.menu;

public final class AnimatedModel extends Renderable
{

	public AnimatedModel(int x, int start, int length, int id, int scale, int rotation, int y)
	{
		finished = false;
		source = Definition.getDefinition(id);
		originX = x;
		originY = y;
		this.rotation = rotation;
		this.scale = scale;
		// Stores the end point rather than the length: start 10 and length 25 give 35.
		this.length = start + length;
		finished = false;
	}

	@Override
	public Model getModel()
	{
		boolean flag = BuildFlags.debug;
		Model base = source.getModel();
		if(base == null)
			return null;
		int frameId1 = this.source.sequence.steps[this.frame];
		int frameId2 = this.nextFrame;
		if(!flag)
			frameId2 = this.nextFrame != -1 ? source.sequence.steps[this.nextFrame] : -1;
		Model model = new Model(true, Flags.decodeFlags(frameId1), false, base);
		if(flag)
		{
			// With the flag set the model is always scaled and only a 90 value turns it (three quarters)
			model.scale(this.source.scaleX, this.source.scaleY, this.source.scaleX);
			if(this.source.rotation == 90)
			{
				model.rotateQuarter();
				model.rotateQuarter();
				model.rotateQuarter();
			}
		} else
		{
			if(!this.finished)
			{
				model.reset();
				model.animate(frameId1, frameId2, this.elapsed, this.duration);
				model.faceColors = null;
				model.faceAlphas = null;
			}
			// Scaling is skipped only when both factors are 128, and scaleX is reused for the
			// third axis.
			if(this.source.scaleX != 128 || this.source.scaleY != 128)
				model.scale(this.source.scaleX, this.source.scaleY, this.source.scaleX);
			// Each 90 degrees is one quarter turn; any value other than 90, 180 or 270 leaves the
			// model unturned.
			if(this.source.rotation != 0)
				if(this.source.rotation == 90)
					model.rotateQuarter();
				else
				if(this.source.rotation == 180)
				{
					model.rotateQuarter();
					model.rotateQuarter();
				} else
				if(this.source.rotation == 270)
				{
					model.rotateQuarter();
					model.rotateQuarter();
					model.rotateQuarter();
				}
		}
		model.project(64 + source.offsetY, 850 + source.offsetZ, -30, -50, -30, true, false);
		return model;
	}

	public void advance(int step)
	{
		boolean flag = BuildFlags.debug;
		// Each frame costs its stepDuration plus one: with a duration of 4, elapsed 3 and step 3,
		// the total 6 exceeds 4, drops to 1 and frame moves on.
		for(elapsed += step; elapsed > source.sequence.stepDuration(frame);)
		{
			elapsed -= source.sequence.stepDuration(frame) + 1;
			frame++;
			if(flag)
			{
				if(frame < 0)
					frame = 0;
				finished = true;
				break;
			}
			// The animation counts as finished once it wraps around
			if(frame >= source.sequence.stepCount)
			{
				frame = 0;
				finished = true;
			}
		}

		// At the last frame nextFrame wraps to 0, so getModel blends the final frame into the
		// first.
		nextFrame = frame + 1;
		if(!flag && nextFrame >= source.sequence.stepCount)
			nextFrame = 0;
		duration = source.sequence.stepDuration(frame);
	}

	public final int originX;
	public final int originY;
	public final int rotation;
	public final int scale;
	private int elapsed;
	public final int length;
	private int duration;
	public boolean finished;
	private final Definition source;
	private int frame;
	private int nextFrame;
}

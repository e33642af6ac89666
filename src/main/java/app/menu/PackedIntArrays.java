/*
 * Reads a count, one value per entry and a variable-length int row per entry from a ByteReader
 * into three public fields. Each constructor reads a different layout: unsigned shorts, a choice
 * between shorts and ints made by the int argument, or ints with each row's length placed just
 * before its entries. Nothing else touches the stream, so the caller must place the reader at the
 * start of the block.
 */
package app.menu;

public final class PackedIntArrays {

	private static final String strings;
	// Decodes the obfuscated string constant
	static {
		char[] chars = "".toCharArray();
		int length = chars.length;
		char[] encrypted;
		char key;
		for(int i = 0, p = (encrypted = chars).length; i < p; i++) {
			int index = i;
			switch (i % 5) {
			case 0: key = 'V'; break;
			case 1: key = ']'; break;
			case 2: key = '<'; break;
			case 3: key = 'T'; break;
			default: key = 'U'; break;
			}
			encrypted[index] = (char) (chars[i] ^ key);
		}
		String a = new String(encrypted).intern();
		int p1 = length;
		strings = a;
	}
	
	public PackedIntArrays(ByteReader stream)
	{
		boolean flag  = Flags.flag;
		// The layout is a count, then count values, then count row lengths, then every row's
		// entries in order. With count 2 and lengths 1 and 2, that is 1+2+2+3 = 8 shorts.
		count = stream.readUnsignedShort();
		values = new int[count];
		rows = new int[count][];
		int i = 0;
		label0:
		{
			for(; i < count;)
			{
				values[i] = stream.readUnsignedShort();
				i++;
				if(flag)
					break label0;
			}
			i = 0;
		}

		label1:
		{
			for(; i < count;)
			{
				rows[i] = new int[stream.readUnsignedShort()];
				i++;
				if(flag)
					break label1;
			}
			i = 0;
		}

		label2:
		while(i < count)
		{
			for(int j = 0; j < rows[i].length; j++)
			{
				rows[i][j] = stream.readUnsignedShort();
				if(flag)
					break label2;
			}

			i++;
			if(flag)
				break;
		}

		if(!LinkedNode.debugFlag)
			return;
		Flags.flag = !flag;
	}

	public PackedIntArrays(ByteReader r, int i)
	{
		boolean flag = Flags.flag;
		int j = i;
		if(!flag)
		{
			// At 1845 or above, the short layout of the first constructor is read; below it, the
			// same layout is read with ints.
			if(i >= 1845)
			{
				count = r.readUnsignedShort();
				values = new int[count];
				rows = new int[count][];
				int k = 0;
				label0:
				{
					for(; k < count;)
					{
						values[k] = r.readUnsignedShort();
						k++;
						if(flag)
							break label0;
					}

					k = 0;
				}
				label1:
				{
					for(; k < count;)
					{
						rows[k] = new int[r.readUnsignedShort()];
						k++;
						if(flag)
							break label1;
					}

					k = 0;
				}

				for(; k < count;)
				{
					for(int i1 = 0; i1 < rows[k].length; i1++)
					{
						rows[k][i1] = r.readUnsignedShort();
						if(flag)
							break;
					}

					k++;
					if(flag)
						return;
				}

				return;
			}
		}
		// Failures while reading the int format are only reported
		try
		{
			if(!flag)
			{
				count = r.readInt();
				values = new int[count];
				rows = new int[count][];
				j = 0;
			}
			int j1 = j;
			label2:
			{
				for(; j1 < count;)
				{
					values[j1] = r.readInt();
					j1++;
					if(flag)
						break label2;
				}

				j1 = 0;
			}

			label3:
			{
				for(; j1 < count;)
				{
					rows[j1] = new int[r.readInt()];
					j1++;
					if(flag)
						break label3;
				}

				j1 = 0;
			}

			for(; j1 < count && !flag; j1++)
			{
				for(int i2 = 0; i2 < rows[j1].length; i2++)
				{
					rows[j1][i2] = r.readInt();
					if(flag)
						break;
				}
			}

		}
		catch(Exception e)
		{
			// On failure the arrays keep whatever was read so far, and the constructor returns
			// normally after printing the stored text with i appended.
			System.out.println(strings + i);
		}
	}

	public PackedIntArrays(ByteReader src, boolean big)
	{
		boolean flag = Flags.flag;
		count = src.readInt();
		values = new int[count];
		rows = new int[count][];
		int j = 0;
		label0:
		{
			for(; j < count;)
			{
				values[j] = src.readInt();
				j++;
				if(flag)
					break label0;
			}

			j = 0;
		}
		// Here each row's length is read just before its entries, so the stream alternates between
		// a length and that many ints for each row.
		do
		{
			if(j >= count)
				break;
			int k = src.readInt();
			rows[j] = new int[k];
			for(int l = 0; l < k; l++)
			{
				rows[j][l] = src.readInt();
				if(flag)
					break;
			}

			if(flag)
				break;
			j++;
		} while(true);
	}

	public int count;
	public int rows[][];
	public int values[];
}

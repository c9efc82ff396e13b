package com.selnovik;

public class ProgressCalculator
{
	public ProgressCalculator()
	{
	}

	/**
	 * Truncated and capped percentage: i=0, n=3 gives 33, and i=2, n=3 gives 99 rather than 100.
	 */
	public static int percentComplete(int currentIndex, int totalSize)
	{
		int percentDone;

		percentDone = (int) (((currentIndex + 1.0) / totalSize) * 100);
		
		// 100% is reported separately once all work is finished
		if(percentDone > 99)
			percentDone = 99;
		
		return (percentDone);
	}
}

/*
 * Text field that accepts only input that is blank, a lone minus sign, or an integer within an
 * inclusive range. The range is the full int range unless setRange narrows it.
 */
package com.selnovik;

public class IntegerRangeField extends ValidatedTextField
{
	private int minValue = -2147483648;
	private int maxValue = 0x7fffffff;

	public IntegerRangeField()
	{
	}

	public IntegerRangeField(int maxCharacters)
	{
		super(maxCharacters);
	}

	public void setRange(int min, int max)
	{
		minValue = min;
		maxValue = max;
	}

	@Override
	public boolean accepts(String value)
	{
		// These display words pass only while the field is not editable.
		if (("On time".equals(value) || "NSF".equals(value) || "Latest".equals(value) || "Earliest".equals(value)) && !isEditable())
			return true;
		if (TextUtils.isNullOrBlank(value))
			return true;
		
        // Lets a negative number be typed one character at a time.
        if ("-".equals(value))
            return true;
		int number = -1;
		try
		{
			number = Integer.parseInt(value);
		}
		catch (Exception ex)
		{
			return false;
		}
		// With setRange(-30, 30), "45" is rejected and "-30" is accepted.
		if (number > maxValue)
			return false;
		if (number < minValue)
			return false;
		else
			return true;
	}
}

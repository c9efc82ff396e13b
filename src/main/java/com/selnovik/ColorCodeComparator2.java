/*
 * Orders colour code items by their days late value: integers first from the largest down, then
 * blank values, then "NSF". compare casts both arguments to AccountDataItem and forwards to
 * compareColorCodes.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountDataItem;

import java.util.Comparator;

public class ColorCodeComparator2
    implements Comparator
{

    public ColorCodeComparator2()
    {
    }

    public int compareColorCodes(AccountDataItem left, AccountDataItem right)
    {
        if ("NSF".equals(left.getDaysLate()))
            return "NSF".equals(right.getDaysLate()) ? 0 : 1;
        if ("NSF".equals(right.getDaysLate()))
            return -1;
        else if (TextUtils.isNullOrBlank(left.getDaysLate()))
            return TextUtils.isNullOrBlank(right.getDaysLate()) ? 0 : 1;
        else if (TextUtils.isNullOrBlank(right.getDaysLate()))
            return -1;
        else
            try{
                Integer acctNo = new Integer(left.getDaysLate());
                Integer acctNo2 = new Integer(right.getDaysLate());
                // The operands are swapped to give descending order. Left "5" and right "-3"
                // compares -3 to 5, giving a negative result, so 5 sorts first.
                return acctNo2.compareTo(acctNo);
            } catch (NumberFormatException ex)
            {
                // A value that is not blank, not "NSF" and not an integer compares as equal to the
                // other side.
                return 0;
            }        
    }

    @Override
    public int compare(Object left, Object right)
    {
        return compareColorCodes((AccountDataItem)left, (AccountDataItem)right);
    }

}

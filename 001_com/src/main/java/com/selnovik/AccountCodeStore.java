package com.selnovik;

import com.drarara.core.data.accountdata.AccountDataItem;
import com.drarara.core.data.accountdata.Tag;

/**
 * Static store behind AccountCodeServiceImpl: forwards to ColorCodeService and copies between
 * Tag and the stored AccountDataItem.
 */
public class AccountCodeStore {

    public static Tag[] getPayeeArray() {
        AccountDataItem[] items = ColorCodeService.getAll();
        Tag[] tags = new Tag[items.length];
        for (int i = 0; i < items.length; i++) {
            tags[i] = toTag(items[i]);
        }
        return tags;
    }

    public static Tag getPayee(int payeeId) {
        return toTag(ColorCodeService.getById(payeeId));
    }

    public static boolean savePayee(Tag payee) {
        return ColorCodeService.existsOtherWithStartDate(toItem(payee));
    }

    public static Tag mergePayee(Tag payee) {
        return toTag(ColorCodeService.save(toItem(payee)));
    }

    public static void deletePayee(int payeeId) {
        ColorCodeService.delete(payeeId);
    }

    private static AccountDataItem toItem(Tag tag) {
        AccountDataItem item = new AccountDataItem();
        item.setID(tag.getID());
        item.setDescription(tag.getCode());
        item.setStartDate(tag.getLabel());
        item.setColor(tag.getRgb());
        item.setEditable(tag.isActive());
        return item;
    }

    private static Tag toTag(AccountDataItem item) {
        if (item == null) {
            return null;
        }
        Tag tag = new Tag();
        tag.setID(item.getID());
        tag.setCode(item.getDescription());
        tag.setLabel(item.getStartDate());
        tag.setColorRgb(item.getColor());
        tag.setActive(item.isEditable());
        return tag;
    }
}

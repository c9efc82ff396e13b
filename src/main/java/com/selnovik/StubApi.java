package com.selnovik;

/**
 * Loading calls the client does not offer; the bound implementation refuses every call.
 */
public interface StubApi {

    void load(int id);

    void loadAll();

    void loadByIds(int[] ids);
}

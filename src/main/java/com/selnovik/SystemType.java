/*
 * Fixes the install type once at class load from AppInfo's level in the application injector, with
 * 0 for desktop, 1 for client and 2 for server; logoFileName picks a logo from the resulting
 * flags.
 */
package com.selnovik;

public class SystemType
{
  /**
   * These initializers run when SystemType is first used, so the application injector must be
   * ready by then.
   */
  final static public boolean IS_DESKTOP = isDesktopType();
  final static public boolean IS_CLIENT = isClientType();
  final static public boolean IS_SERVER = isServerType();

  private static boolean isDesktopType()
  {
    AppInfo info = InjectorRegistry.getApplicationInjector().getInstance(AppInfo.class);
    return info.getLevel() == 0;
  }

  private static boolean isClientType()
  {
    AppInfo info = InjectorRegistry.getApplicationInjector().getInstance(AppInfo.class);
    return info.getLevel() == 1;
  }

  private static boolean isServerType()
  {
    AppInfo info = InjectorRegistry.getApplicationInjector().getInstance(AppInfo.class);
    return info.getLevel() == 2;
  }

  public static String logoFileName()
  {
    if (IS_DESKTOP)
      return "logoDesktop.jpg";
    if (IS_CLIENT)
      return "logoClient.jpg";
    if (IS_SERVER)
      return "logoServer.jpg";
    throw new AppRuntimeException("1901130214am", "Error determing RentDesk system type");
  }
}

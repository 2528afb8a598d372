package com.valretor.adt;

public final class Manifest {
  public static final class permission {
    /**
     * Push permission name, suffixed with the application package com.valretor.adt.
     */
    public static final String adt="getui.permission.GetuiService.com.valretor.adt";
  }
}

/*
 * Fixed int view IDs for the debug screen's layout, each passed to findViewById to look up one
 * view.
 */
package com.drarania.grt;

public final class R$id {
    public static final int back_tv = 2131362164;
    public static final int btn_change_installtime = 2131362219;
    public static final int btn_ecpm_1 = 2131362221;
    public static final int btn_ecpm_2 = 2131362222;
    public static final int btn_recover_installtime = 2131362225;
    public static final int edit_advalue = 2131362403;
    public static final int tv_installTime = 2131363539;
}

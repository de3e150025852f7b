/*
 * Reuses Tablist1_8's packet field names a and b unchanged.
 */
package net.zalvafen.titlewelcomemessage.bukkit.tablist.nms;

public class Tablist1_11 extends Tablist1_8 {
}

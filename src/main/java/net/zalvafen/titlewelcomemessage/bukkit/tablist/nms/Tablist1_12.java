/*
 * Reuses Tablist1_8's packet field names a and b unchanged.
 */
package net.zalvafen.titlewelcomemessage.bukkit.tablist.nms;

public class Tablist1_12 extends Tablist1_8 {
}

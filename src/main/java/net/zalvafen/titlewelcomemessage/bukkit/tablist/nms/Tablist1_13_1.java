/*
 * Reuses Tablist1_13's header and footer field names unchanged.
 */
package net.zalvafen.titlewelcomemessage.bukkit.tablist.nms;

public class Tablist1_13_1 extends Tablist1_13 {
}

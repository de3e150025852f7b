/*
 * Names the packet's header and footer fields a and b.
 */
package net.zalvafen.titlewelcomemessage.bukkit.tablist.nms;

public class Tablist1_8 extends ATablist {

    public Tablist1_8() {
        super("a", "b");
    }
}

// Stand-in for NMS's tab-list packet of every build, beside its handle, the player.
package org.bukkit.entity;

public class PacketPlayOutPlayerListHeaderFooter {
    Object a, b, header, footer;

    @Override public String toString() { return a != null ? a + " | " + b : header + " | " + footer; }
}

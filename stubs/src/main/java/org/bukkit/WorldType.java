// Stand-in for the game server's API: kinds of world.
package org.bukkit;

public enum WorldType { NORMAL, FLAT }

// Stand-in for the type of the objects that hold event methods.
package org.bukkit.event;

public interface Listener
{
}

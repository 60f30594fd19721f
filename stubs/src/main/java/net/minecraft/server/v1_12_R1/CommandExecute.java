// Stand-in for the server-internal class that the plug-in's executors extend; they use none of it.
package net.minecraft.server.v1_12_R1;

public class CommandExecute
{
}

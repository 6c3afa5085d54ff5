package me.furnace.Commands;

import me.furnace.FurnaceNotify;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /furnace turns the sender's furnace messages and effects off, or back on. A lowercased name in
 * DATABASE_LIST turns them off; the list is written to database.dat on disable.
 */
public class FURNACE implements CommandExecutor 
{
	@Override
	public boolean onCommand(CommandSender SENDER, Command C, String LABEL, String[] ARGS) 
	{
		if(!(SENDER instanceof Player)) 
		{
			SENDER.sendMessage(FurnaceNotify.color(null, FurnaceNotify.m("PLAYERS_ONLY")));
			return true;
		}
		
		Player P = (Player)SENDER;
		String NAME = P.getName().toLowerCase();
		
		if(FurnaceNotify.DATABASE_LIST.remove(NAME)) 
		{
			P.sendMessage(FurnaceNotify.color(P, FurnaceNotify.m("TOGGLE_ON")));
		}
		
		else 
		{
			FurnaceNotify.DATABASE_LIST.add(NAME);
			P.sendMessage(FurnaceNotify.color(P, FurnaceNotify.m("TOGGLE_OFF")));
		}
		
		return true;
	}
}

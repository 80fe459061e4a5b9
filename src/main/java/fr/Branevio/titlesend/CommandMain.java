/*
 * Handles the /titlesend command: the first argument picks a subcommand that shows help or the
 * version, stores a title, subtitle or display time in the plugin configuration and saves it, or
 * sends the stored title to every online player. The setters and send share state only through the
 * config object cached in the constructor, so send reads whatever the setters last wrote to it.
 * Feedback texts come from messages.* keys, with & colour codes translated. Drawing the title is
 * left to the plugin's Titles instance.
 */
package fr.Branevio.titlesend;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class CommandMain implements CommandExecutor{
	
	  private Main pl;
	  /**
	   * Every read and write below goes through this one cached object before pl.saveConfig() is
	   * called.
	   */
	  private FileConfiguration config;
	  public CommandMain(Main main){
		  this.pl = main;
		  this.config = this.pl.getConfig();
		  
	  }
	  
	    @SuppressWarnings("deprecation")
		@Override
	    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	        // Compares the alias the player typed, not the command's name, so any other alias
	        // skips to return false, which makes Bukkit print the command's usage text.
	        if (label.equalsIgnoreCase("titlesend")) {	
	        	// With no arguments the same help list is shown as for help or ?, behind the same
	        	// permission.
	        	if(args.length == 0){
	        		if(sender.hasPermission("titlesend.help")){
		        		sender.sendMessage(ChatColor.GOLD + "----------------- TitleSend v1.0 -----------------");
		        		sender.sendMessage(ChatColor.AQUA + "/titlesend help" + ChatColor.WHITE + " - See help");
		        		sender.sendMessage(ChatColor.AQUA + "/titlesend version" + ChatColor.WHITE + " - See version of Ban Message");
		        		sender.sendMessage(ChatColor.AQUA + "/titlesend settitle" + ChatColor.WHITE + " - Set Title");
		        		sender.sendMessage(ChatColor.AQUA + "/titlesend setsubtitle" + ChatColor.WHITE + " - Set subTitle");
		        		sender.sendMessage(ChatColor.AQUA + "/titlesend settime" + ChatColor.WHITE + " - Set Time");
		        		sender.sendMessage(ChatColor.AQUA + "/titlesend send" + ChatColor.WHITE + " - Send your Title");
	        		}else{
	        			sender.sendMessage(ChatColor.RED + "You don't have permission to use this.");
	        		}
	        		
	        	}else if(args[0].equalsIgnoreCase("help") || args[0].equalsIgnoreCase("?")){
	        		if(sender.hasPermission("titlesend.help")){
		        		sender.sendMessage(ChatColor.GOLD + "----------------- TitleSend v1.0 -----------------");
		        		sender.sendMessage(ChatColor.AQUA + "/titlesend help" + ChatColor.WHITE + " - See help");
		        		sender.sendMessage(ChatColor.AQUA + "/titlesend version" + ChatColor.WHITE + " - See version of Ban Message");
		        		sender.sendMessage(ChatColor.AQUA + "/titlesend settitle" + ChatColor.WHITE + " - Set Title");
		        		sender.sendMessage(ChatColor.AQUA + "/titlesend setsubtitle" + ChatColor.WHITE + " - Set subTitle");
		        		sender.sendMessage(ChatColor.AQUA + "/titlesend settime" + ChatColor.WHITE + " - Set Time");
		        		sender.sendMessage(ChatColor.AQUA + "/titlesend send" + ChatColor.WHITE + " - Send your Title");
	        		}else{
	        			sender.sendMessage(ChatColor.RED + "You don't have permission to use this.");
	        		}
	        		
	        	}else if(args[0].equalsIgnoreCase("version") || args[0].equalsIgnoreCase("ver") || args[0].equalsIgnoreCase("v")){
	        		sender.sendMessage(ChatColor.GOLD + "[TitleSend] Current version : " + ChatColor.YELLOW + "1.0");
	        		
	        	}else if(args[0].equalsIgnoreCase("settitle")){
	        		if(sender.hasPermission("titlesend.settitle")){
	        			// Join every argument after the subcommand with spaces
	        			StringBuilder raison = new StringBuilder();
		        	      raison.append("");
		        	      // Rebuilds the text after the subcommand by reference checks: args[0] is
		        	      // skipped, args[1] is added bare and every later word gets a leading
		        	      // space, so "settitle Hello World" stores "Hello World". When only
		        	      // settitle is given, the loop ends after args[0] without reading
		        	      // args[1], and an empty title is stored.
		        	      for (String morceau : args)
		        	      {
		        	      if (args[0] == morceau){
		        	        
		        	      }else{
		        	        if (args[1] == morceau){
		        	          raison.append(morceau);}
		        	        else{
		        	          raison.append(" " + morceau);
		        	           }
		        	      }
		        	      }
		        	      final String ChangeTitle = config.getString("messages.titleSet");
		        	      final String ColoredChangeTitle = ChatColor.translateAlternateColorCodes('&', ChangeTitle);
		        	      // Set before saveConfig so the saved file holds the new title; send
		        	      // reads this key later.
		        	      config.set("config.title", raison.toString());
		        	      pl.saveConfig();
		        	      sender.sendMessage(ColoredChangeTitle);
		        	      return true;
	        		}else{
	        			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("messages.perm")));
	        		}
	        	
	        	}else if(args[0].equalsIgnoreCase("setsubtitle")){
	        		if(sender.hasPermission("titlesend.setsubtitle")){
	        			// Join every argument after the subcommand with spaces
	        			StringBuilder raison = new StringBuilder();
	        		      raison.append("");
	        		      for (String morceau : args)
	        		      {

	        		      if (args[0] == morceau){
	        		      
	        		      }else{
	        		        if (args[1] == morceau){
	        		          raison.append(morceau);}
	        		        else{
	        		          raison.append(" " + morceau);
	        		           }
	        		      }
	        		      }
	        		      final String ChangeSubTitle = config.getString("messages.subTitleSet");
	        		      final String ColoredChangeSubTitle = ChatColor.translateAlternateColorCodes('&', ChangeSubTitle);
	        		      // Stored under config.subTitle, the key send reads; the text is joined
	        		      // the same way as for settitle.
	        		      config.set("config.subTitle", raison.toString());
	        		      pl.saveConfig();
	        		      sender.sendMessage(ColoredChangeSubTitle);
	        		      return true;
	        		}else{
	        			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("messages.perm")));
	        		}
	        			
	        	}else if(args[0].equalsIgnoreCase("settime")){
	        		if(sender.hasPermission("titlesend.settime")){
	        			int time;
	        			try{
	        				// A missing second argument and non-integer text both land in the
	        				// catch, so nothing is stored; negative numbers parse and are stored
	        				// as given.
	        				time = Integer.parseInt(args[1]);
	        			}catch(ArrayIndexOutOfBoundsException | NumberFormatException e){
	        				sender.sendMessage(ChatColor.RED + "Usage: /titlesend settime <ticks>");
	        				return true;
	        			}
	        			final String ChangeTime = config.getString("messages.TimeSet");
	        			final String ColoredChangeTime = ChatColor.translateAlternateColorCodes('&', ChangeTime);
	        			// The number becomes the stay time of the title when send runs, between
	        			// fixed 20-tick fades; for example, 60 keeps it on screen for 60 ticks
	        			// after the fade-in.
	        			config.set("config.time", time);
	        			pl.saveConfig();
	        			// No return here; the branch falls through to the return true at the end.
	        			sender.sendMessage(ColoredChangeTime);
	        		}else{
	        			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("messages.perm")));
	        		}
	        	}else if(args[0].equalsIgnoreCase("send")){
	        		if(sender.hasPermission("titlesend.send")){
	        			// Read fresh on every send, so values from the setters apply at once
	        			// without a reload.
	        			String title = config.getString("config.title");
	        			String subTitle = config.getString("config.subTitle");
	        			int time = config.getInt("config.time");
	        			final String ColoredTitle = ChatColor.translateAlternateColorCodes('&', title);
	        			final String ColoredsubTitle = ChatColor.translateAlternateColorCodes('&', subTitle);
	    				
	    				  // Each online player gets the same three packets from Titles.sendTitle:
	    				  // title, subtitle, then timing.
	    				  for(Player p : Bukkit.getServer().getOnlinePlayers() ){
	    					  	pl.title.sendTitle(p, ColoredTitle, ColoredsubTitle, time);
	    				  }
	        		      return true;
	        		}else{
	        			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("messages.perm")));
	        		}
	        	}else{
	        		// Any unrecognised first argument gets the configured unknown-command message.
	        		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("messages.unknown")));
	        	}
	        	
	        	
	        	// True for every branch, denied permissions included, so Bukkit never adds its own
	        	// usage message for /titlesend.
	        	return true;	
	        }
	        return false;
	    }
		
}

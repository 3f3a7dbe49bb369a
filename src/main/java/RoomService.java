/*
 * Runs a hotel room-service game as a MIDlet: the player reads an order sheet in the lobby, rides
 * a lift between the lobby and three floors, and knocks on the ordered room doors before a time
 * bar fills. Three full-screen canvases (Intro, GameCanvas and Gameover) share the outer class's
 * fields as their only state. A Timer fires FieldMover every 35 ms. It calls GameCanvas.scroll
 * while screen is 10 and Intro.scrollMenu otherwise, and both end in repaint, so most counters and
 * animations advance once per paint. Key handlers mostly set flags or state that the next tick or
 * paint acts on. resetRound restores per-round state, and the best total is kept as one byte in a
 * single-record RMS store.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.sound.SoundListener;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.DataInputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The outer class holds every piece of game, menu and lift state as plain fields, so the inner
 * canvases and the timer task read and write the same values without passing anything between
 * them.
 */
public class RoomService extends MIDlet implements  SoundListener {
	   
	   Display display =null;	   
	   Intro intro=null;
	   GameCanvas gamecanvas=null;
	   Gameover gameover;
	   /**
	    * The timer task that drives both the menu and the game; startApp schedules it on tmr once,
	    * at a 35 ms period.
	    */
	   FieldMover rt = new FieldMover(this);
	   Timer tmr = new Timer();
	   
	   /**
	    * screen selects what Intro paints: 0 loading, 1 intro animation, 2 menu, 3 and 4 text
	    * pages, 5 top score, 6 exit, and 10 hands control to GameCanvas. gameend is 1 once End has
	    * run, and door holds the room number in front of the player, or -100 when no door is
	    * there.
	    */
	   int w,h,count,complete,screen,sheetshown,taskmade,dir,tips,wrong,door,valy,gameend; 
		/**
		 * game is set to 1 by every GameCanvas paint and to 0 by the Gameover constructor; the
		 * menu uses it to show Continue2play instead of Start2Play.
		 */
		int game=0,line1,line2,line3,topscore,roomNos[]={101,102,103,104,201,202,203,204,301,302,303,304};
		/*roomNos = room numbers of the doors on floors 1 to 3*/
		int level,roomindex,dx,dy,roundover,dollars,chkcon,fpos[]=new int[4];
		/**
		 * The order arrays hold 3, 5 and 7 room numbers for levels 1 to 3, and the matching item
		 * arrays hold indexes into item. A delivered order is negated so that it can no longer
		 * match a door.
		 */
		int ord1[]=new int[3],item1[]=new int[3];int ord2[]=new int[5],item2[]=new int[5],ord3[]=new int[7],item3[]=new int[7];
		String item[]={"Beer","Sandwich","Tea","Coffee","Cold Drink","Pizza","Burger","Ice Cream"};
		/**
		 * x and y end points of the ten moving lines on the intro screen, indexed by line1 to
		 * line3.
		 */
		int px[]={17,34,51,68,85,102,119,136,153,170},py[]={5,10,15,20,25,30,35,40,45,50};
		int scrollbg,ux,uy,picnt,rightcnt,walkframe,timercnt,timebar,moveright,moveleft;
		int lastwalk,liftx,lifty,liftpos,userpos,userdir,liftend;
		private Random mRandom;
		int liftimer;
		int pct,introcnt,ready;
		public int challenge,selectx,selecty,selectno,up=0,down=0,fire=0;
		
		/*General Images Used*/
		public Image loading,blink,imgintro,intropic,introname1,imgmenu,menuicon,loby,floor,elevator,tasksheet,ustop,uwalk,gover,dooropen,gamewin,imgjoy;
		/*Sounds Used*/
	 	 int mute=0,motion;
		/**
		 * One 1000-byte scratch buffer serves every loadSound call; each call copies the bytes it
		 * read into its own array, so later loads do not overwrite earlier sounds.
		 */
		boolean press=false;byte[] soundBuffer = new byte[1000];
		/**
		 * These field initializers run before the constructor body, so each sound is already
		 * loaded, or null if loading failed, when the canvases are built.
		 */
		Sound introsound = loadSound(this,"/intro.ott",soundBuffer);
		Sound gameoversound = loadSound(this,"/gameover.ott",soundBuffer);
		Sound rightsound = loadSound(this,"/right.ott",soundBuffer);
		Sound wrongsound = loadSound(this,"/wrong.ott",soundBuffer);
		Sound winsound = loadSound(this,"/win.ott",soundBuffer);
		
			
/******************************************
*	RMS Variables
*/	static final String DBNAME =   "RoomService";
	/**
	 * Guards Gameover.paint so that the high score is written at most once per finished game;
	 * PlayAgain sets it back to true.
	 */
	public boolean highscorecheck=true;
	public boolean highscoretext=false;
	
/**********	End of RMS variables	********/ 
	
	
	
public RoomService()
	{
		// Only the Intro and GameCanvas canvases are built here. Images and timing are set up in
		// startApp, and Gameover is created anew by each End call.
		intro=new Intro();
		gamecanvas=new GameCanvas();
		display=Display.getDisplay(this);
		
		
	}
/**
 * Used only to print order room numbers on the task sheet, where delivered orders are stored
 * negated.
 */
public int abs(int r)
{
	if(r<0)
	r*=(-1);
	return r;
}
/**
 * Draws and steps the game itself. scroll, run from the timer, moves the lift and the view. paint
 * advances the player's walk, the door and message phases and the time bar, and the key handlers
 * start walking, lift travel and knocks.
 */
public  class GameCanvas extends FullCanvas 
{	
	/**
	 * Each floor sits 62 px above the one below it. With valy at 146, fpos becomes 146, 84, 22 and
	 * -40, so the top floor is off screen; with valy at 208 it becomes 208, 146, 84 and 22, and
	 * the lobby is pushed off the bottom.
	 */
	public void setFloor()
	{
		
			for(int i=0;i<fpos.length;i++)
				fpos[i]=valy-(i*62);	//62 is the height of each floor
	}
	
		
		/**
		 * Every game step that depends on frames (the time bar, walking, door animation and round
		 * end) advances here once per paint, so its speed follows the 35 ms repaint rate.
		 */
		public void paint(Graphics g) {
			
		game=1;
		DirectGraphics dg=DirectUtils.getDirectGraphics(g);
		// The time bar fills faster in challenge 2 and slower at higher levels. For example, level
		// 1 challenge 1 divides by 11, so the bar reaches 105 after 1155 paints, while level 1
		// challenge 2 divides by 8 and reaches it after 840. The count keeps running while the
		// task sheet is open.
		if(challenge==1)
		{
		timercnt++;
		timebar=(timercnt)/((level*5)+6);
		}
		else if(challenge==2)
		{
		timercnt++;
		timebar=(timercnt)/((level*5)+3);
		}
		
		// sheetshown is 0 while the hotel is on screen and 1 while the task sheet covers it; FIRE
		// in the lobby toggles it.
		if(sheetshown==0)
		{	
			g.setColor(0x393862);
			g.fillRect(76, 16, 25, 200);
			g.setColor(0x000000);
			g.fillRect(0, 0, 208, 19);
			// liftpos is derived from the lift's screen y. 174 is the lobby (1), about 112 is
			// floor 1 (2) and 50 is floor 2 (3). Once the view has scrolled, the lift stays at y
			// 50 and valy tells floor 2 (146) apart from floor 3 (208). Any other y means the lift
			// is between floors (0).
			if(scrollbg==0)
			{	
				if(lifty==174)	
					liftpos=1;
				else if(lifty>=110&&lifty<=116)
					liftpos=2;
				else if(lifty==50)
					liftpos=3;
				else
					liftpos=0;
			}
			else if(scrollbg==1)
			{
				if(lifty==50&&valy==146)
					liftpos=3;
				else if(lifty==50&&valy==208)
					liftpos=4;
				else
					liftpos=0;
			}
			
		  	setFloor();
			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
			g.setColor(0xffffff);
			
		     // Index 0 is the lobby, drawn mirrored on the right half; the other indexes are
		     // floors with four door labels each.
		     for(int i=0;i<fpos.length;i++)
		     {
			   if(i==0)
				{
				g.drawImage(loby,0,fpos[i],20);
				dg.drawImage(loby,101,fpos[i],20,dg.FLIP_HORIZONTAL);
				}
			   else 
			   {	
			   g.drawImage(floor,0,fpos[i],20);
			   g.drawImage(floor,101,fpos[i],20);
			   // Floor index i yields labels i01 to i04, so floor 1 shows 101 to 104, matching the
			   // values in roomNos.
			   g.drawString(""+i+"01", 11, fpos[i]+2, 20); /*  from left*/
			   g.drawString(""+i+"02", 47, fpos[i]+2, 20);
			   g.drawString(""+i+"03", 112, fpos[i]+2, 20);
			   g.drawString(""+i+"04", 148, fpos[i]+2, 20);
			   }
			   
		     }
		     
   		    // Open-door phase after a correct knock. The sound plays only on the first of its nine
   		    // frames, and chkcon reaches 20 after frame 19.
   		    if(chkcon>=11&&chkcon<20)
		    { 
				if(chkcon==11&&mute==0)
				{
					try{
					rightsound.play(1);
					}catch(Exception exp){}
				}
				// Snaps the open-door image to the door whose x range the player stands in; the
				// same four ranges are used to compute door while walking.
				if(ux>=7&&ux<=27)	
					dx=11;	
				else if(ux>=43&&ux<=63)	
					dx=47;	
				else if(ux>=107&&ux<=127)	
					dx=111;
				else if(ux>=143&&ux<=163)	
					dx=147;
				dy=uy-8;
				g.drawImage(dooropen,dx,dy,20);
				chkcon++;
		    }
    		else if(chkcon>=20)
		    {
			
				// If orders remain, the phase ends and play resumes. When all orders are delivered
				// (3, 5 or 7 for levels 1 to 3), the round-over screen stays up and chkcon keeps
				// counting.
				if((level==1&&rightcnt<3)||(level==2&&rightcnt<5)||(level==3&&rightcnt<7))
				chkcon=0;
				else if((level==1&&rightcnt==3)||(level==2&&rightcnt==5)||(level==3&&rightcnt==7))
				{
					// Adds the round's tips to the running total only on the first round-over
					// frame, although this block runs on every later frame too.
					if(chkcon==20)
					dollars=dollars+tips;
					chkcon++;	
					roundover=1;
					g.setColor(0x000000);
					g.fillRect(0,0,w,h);
					g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
					g.setColor(0xffffff);
					if(challenge==2&&level==1)
					{
						g.drawString("You've been promoted",w/2,h/2,Graphics.HCENTER|Graphics.TOP);
						g.drawString("as Bell Boy with",w/2,h/2+20,Graphics.HCENTER|Graphics.TOP);	
						g.drawString(""+dollars+" $ of tips",w/2,h/2+40,Graphics.HCENTER|Graphics.TOP);	
					}
					else if(challenge==2&&level==2)
					{
						g.drawString("You've been promoted",w/2,h/2,Graphics.HCENTER|Graphics.TOP);
						g.drawString("as Butler with",w/2,h/2+20,Graphics.HCENTER|Graphics.TOP);
						g.drawString(""+dollars+" $ of tips",w/2,h/2+40,Graphics.HCENTER|Graphics.TOP);
					}
					else if(challenge==1)
					{
						g.drawString("Level "+level+"",w/2,h/2+20,Graphics.HCENTER|Graphics.TOP);
						g.drawString("New Time Challenge",w/2,h/2+40,Graphics.HCENTER|Graphics.TOP);	
					}
					
					

					// Progression after about 30 frames of the round-over screen. Challenge 1
					// moves to challenge 2 of the same level, and challenge 2 moves to challenge 1
					// of the next level. Finishing level 3 challenge 2 sets level to 4, which
					// Gameover treats as a win.
					if(chkcon==50&&level<=2&&challenge==2)	
					{	
							challenge=1;
							level++;
							resetRound();	    	   
					}
					else if(chkcon==50&&level<=3&&challenge==1)	
					{	
							challenge++;
							resetRound();	    	   
					}
					else if(chkcon==22&&level==3&&challenge==2)	
					{	
							level=4;
							gameend=1;
							End();	    	   
					}
				}
			} 
			
			
			
		// Walking right moves ux by 2 each paint. ux starts at 27 and is always odd, so the exact
		// tests against 63, 75, 93 and 165 can match.
		if(userdir==1&&roundover==0)/*Move right*/
				{
  					// Stops at the right wall, at the left edge of the shaft (63) when the lift is
  					// not on the player's floor, and inside the shaft while the lift is moving.
  					if(ux==165)
					{ 
						userdir=0;
						moveright=0;
						lastwalk=0;
						walkframe=0;
					}
					else if(ux==63&&(liftpos!=userpos))
					{ 
						userdir=0;
						moveright=0;
						lastwalk=0;
						walkframe=0;
					}
					else if(ux<=93&&ux>=75&&motion!=0)
					{ 
						userdir=0;
						moveright=0;
						lastwalk=0;
						walkframe=0;
					}
					

					// Leaving the lift at its right edge (93) puts the player on the lift's floor:
					// uy is 179, 117 or 55, which is the lift y plus 5.
					if(ux==93&&liftpos==1)
					{
						uy=179;
						userpos=liftpos;
						motion=0;
					}
					else if(ux==93&&liftpos==2)
					{
						uy=117;
						userpos=liftpos;
						motion=0;
					}
					else if(ux==93&&liftpos>=3)
					{
						uy=55;
						userpos=liftpos;
						motion=0;
					}
					else if(ux==75&&userpos!=1)
						uy=lifty+5;
					
					
					// The step happens after the boarding checks, so those checks see the position
					// from before the move.
					ux=ux+2;
					if(ux>=93&&valy==146&&uy==55&&userpos==0)
					{
						userpos=3;
						motion=1;
					}
					else if(ux>=93&&valy==208&&uy==55&&userpos==0)
					{
						userpos=4;
						motion=1;
					}
					else if(ux>=93&&uy==117&&userpos==0)
					{
						userpos=2;
						motion=1;
					}
					
						
					// Maps the x range to a room. userpos 1 is the lobby, and 2 to 4 are floors 1
					// to 3. For example, userpos 3 at ux 111 gives (3-1)*100+3 = 203.
					if(ux>=7&&ux<=27)	
						door=((userpos-1)*100)+1;
					else if(ux>=43&&ux<=63)	
						door=((userpos-1)*100)+2;
					else if(ux>=107&&ux<=127)	
						door=((userpos-1)*100)+3;
					else if(ux>=143&&ux<=163)	
						door=((userpos-1)*100)+4;
					else if(ux>63&&ux<75&&motion==1)
					{
					// Stepping between the corridor and the shaft while the lift moves puts the
					// player back at 63 and stops the walk.
					ux=63;
					userdir=0;
					moveright=0;
					lastwalk=0;
					walkframe=0;
					door=-100;
					}
					else 
					door=-100;
						
					if(userdir!=0)
					walkframe=walkframe+1;
					// Each walk cycle shows two frames with the walking image, then a standing
					// frame. On the third frame the walk ends unless RIGHT is still held, because
					// moveright is cleared by keyReleased.
					if(walkframe<=1)
						dg.drawImage(uwalk,ux,uy,20,dg.FLIP_HORIZONTAL);
					else if(walkframe==2)
						dg.drawImage(ustop,ux,uy,20,dg.FLIP_HORIZONTAL);
					else if(walkframe>2)
					{	
						if(moveright==0)
						userdir=0;
						walkframe=0;
						lastwalk=0;
 						dg.drawImage(ustop,ux,uy,20,dg.FLIP_HORIZONTAL);
					}
				}/*End of move right*/
				else if(userdir==2&&roundover==0)
				{
  					// Walking left mirrors walking right. The stop points are 1, 105 on the
  					// shaft's right side, 75 as the lift's left edge for leaving, and 93 for
  					// boarding.
  					if(ux==1)
					{ 
						userdir=0;
						moveleft=0;
						lastwalk=1;
						walkframe=0;
					}
					else if(ux==105&&(liftpos!=userpos))
					{ 
						userdir=0;
						moveleft=0;
						lastwalk=1;
						walkframe=0;
					}
					else if(ux<=93&&ux>=75&&motion!=0)
					{ 
						userdir=0;
						moveleft=0;
						lastwalk=1;
						walkframe=0;
					}

					if(ux==75&&liftpos==1)
					{
						uy=179;
						userpos=liftpos;
						motion=0;
					}
					else if(ux==75&&liftpos==2)
					{
						uy=117;
						userpos=liftpos;
						motion=0;
					}
					else if(ux==75&&liftpos>=3)
					{
						uy=55;
						userpos=liftpos;
						motion=0;
					}
					else if(ux==93&&userpos!=1)
						uy=lifty+5;

						
					ux=ux-2;
					
					if(ux<=75&&valy==146&&uy==55&&userpos==0)
					{
						userpos=3;
						motion=1;
					}
					else if(ux<=75&&valy==208&&uy==55&&userpos==0)
					{
						userpos=4;
						motion=1;
					}
					else if(ux<=75&&uy==117&&userpos==0)
					{
						userpos=2;
						motion=1;
					}
					
					
					// Same door mapping as walking right. Entering the gap between the shaft and
					// the right corridor while the lift moves puts the player back at 99.
					if(ux>=7&&ux<=27)	
						door=((userpos-1)*100)+1;
					else if(ux>=43&&ux<=63)	
						door=((userpos-1)*100)+2;
					else if(ux>=107&&ux<=127)	
						door=((userpos-1)*100)+3;
					else if(ux>=143&&ux<=163)	
						door=((userpos-1)*100)+4;
					else if(ux<99&&ux>93&&motion==1)
					{
					ux=99;
					userdir=0;
					moveleft=0;
					lastwalk=1;
					walkframe=0;
					door=-100;
					}
					else 
					door=-100;
					
					
					
					
					if(userdir!=0)
					walkframe=walkframe+1;
					if(walkframe<=1)
						g.drawImage(uwalk,ux,uy,20);
					else if(walkframe==2)
						g.drawImage(ustop,ux,uy,20);
					else if(walkframe>2)
					{	
						if(moveleft==0)
						userdir=0;
						walkframe=0;
						lastwalk=1;
												
						// When a left walk ends, the player is snapped out of the positions
						// between the corridor (63) and the lift (75), so later exact-position
						// checks still match.
						if (ux==69||ux==71)
							ux=63;
						if (ux==77)
							ux=75;
 						g.drawImage(ustop,ux,uy,20);
					}	
				
				}
				else if(lastwalk==0&&sheetshown==0&&roundover==0)
				{
					dg.drawImage(ustop,ux,uy,20,dg.FLIP_HORIZONTAL);
				}
				else if(lastwalk==1&&sheetshown==0&&roundover==0)
				{
					g.drawImage(ustop,ux,uy,20);
				}
		     		   
		     		  
		     
			// The status bar is drawn after the floors and the player so that it covers anything
			// scrolled under the top 20 px. The time bar is drawn against a 105 px outline.
			if(sheetshown==0&&roundover==0)
		    {     
				g.drawImage(elevator,liftx,lifty,20);   	           
				g.setColor(0x000000);
				g.fillRect(0, 0, w,20);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
				g.setColor(0xffffff);
				g.drawString("Level: "+level+"",5,2,20);
				g.drawString("Tips: "+tips+" $",120,2,20);
		    	g.setColor(0xffffff);
				g.fillRect(35,15,timebar,3);
				g.setColor(0xff,0x0c,0);
				g.drawRect(35,15,105,3);
			    	
				
				// A full time bar ends the game as a loss, because level is still 3 or less.
				if(timebar>=105)	
				{	
					gameend=1;
					End();	    	   
				}
		    }	
    	   
    		// Wrong-knock phase: the message stays up for nine paints. On the tenth, 5 dollars of
    		// tips are taken and the phase resets, and a third wrong knock ends the game.
    		if(chkcon>=1&&chkcon<11)
		    {	
				chkcon++;
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
				g.setColor(0xffffff);
				g.drawString("Do not disturb",w/2,h/2,Graphics.HCENTER|Graphics.TOP);
				if(chkcon==10)
				{		   
					tips=tips-5;
					if(mute==0)
					{
						try{
						wrongsound.play(1);
						}catch(Exception exp){}
					}
					// Tips never go below zero, so the round total stays a non-negative multiple
					// of 5.
					if(tips<0)
					tips=0;		
					chkcon=0;
					if(wrong==3)
					{
					gameend=1;
					End();	    	 
					}
  					return;		
				}		   		   
		    }	    	   	   
		}
		else if(sheetshown==1)
		{
			// Task sheet view. The time bar keeps counting while it is shown, because timercnt is
			// advanced before this branch.
			g.setColor(0x000000);
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
			g.fillRect(0, 0, w,h);
			g.drawImage(tasksheet,w/2,0,17);
			// Orders are drawn up once per round, on the first sheet paint; resetRound clears
			// taskmade.
			if(taskmade==0)
			makeTask();
			g.drawString("Orders for Room Nos:",13,30,20);
			if(level==1)
		    {
				// abs shows delivered orders, which are stored negated, with their normal room
				// number.
				g.drawString(""+abs(ord1[0])+"",13,50,20);
				g.drawString(item[item1[0]],43,50,20);
				g.drawString(""+abs(ord1[1])+"",13,70,20);
				g.drawString(item[item1[1]],43,70,20);
				g.drawString(""+abs(ord1[2])+"",13,90,20);
				g.drawString(item[item1[2]],43,90,20);
			}
			else if(level==2)
			{
				g.drawString(""+abs(ord2[0])+"",13,50,20);
				g.drawString(item[item2[0]],43,50,20);
				g.drawString(""+abs(ord2[1])+"",13,70,20);
				g.drawString(item[item2[1]],43,70,20);
				g.drawString(""+abs(ord2[2])+"",13,90,20);
				g.drawString(item[item2[2]],43,90,20);
				g.drawString(""+abs(ord2[3])+"",13,110,20);
				g.drawString(item[item2[3]],43,110,20);
				g.drawString(""+abs(ord2[4])+"",13,130,20);
				g.drawString(item[item2[4]],43,130,20);
			}
			else if(level==3)
			{
				g.drawString(""+abs(ord3[0])+"",13,50,20);
				g.drawString(item[item3[0]],43,50,20);
				g.drawString(""+abs(ord3[1])+"",13,70,20);
				g.drawString(item[item3[1]],43,70,20);
				g.drawString(""+abs(ord3[2])+"",13,90,20);
				g.drawString(item[item3[2]],43,90,20);
				g.drawString(""+abs(ord3[3])+"",13,110,20);
				g.drawString(item[item3[3]],43,110,20);
				g.drawString(""+abs(ord3[4])+"",13,130,20);
				g.drawString(item[item3[4]],43,130,20);
				g.drawString(""+abs(ord3[5])+"",13,150,20);
				g.drawString(item[item3[5]],43,150,20);
				g.drawString(""+abs(ord3[6])+"",13,170,20);
				g.drawString(item[item3[6]],43,170,20);
			}
			g.setColor(0xffffff);
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
			g.drawString("Press FIRE to continue.",w/2,h-15,17);	   
			
		}
	} //End of paint
	
	/**
	 * Fills the current level's order and item arrays. Rooms in one round are always distinct,
	 * while items may repeat.
	 */
	public void makeTask()
	{
	taskmade=1;
	
	if(level==1)
    {	 
		mRandom = new Random();
		
	   for(int x=0;x<ord1.length;x++)
		 {
	   		 // Picks a random room from roomNos and accepts it only if it differs from every slot
	   		 // from x down to 0, including the old value of slot x. A rejected pick sets y to 1,
	   		 // so the loop ends only after an accepted pick made with y at 2, and slot x always
	   		 // ends up holding an accepted room.
	   		 for(int y=0;y<3;y++)
	   		 {
	   		 roomindex=mRandom.nextInt()%12;
	   		 roomindex=roomindex<0?-roomindex:roomindex;
	   		  		 
	   		 Check: 
	   		 for(int o=x;o>=0;o--)
	   		 {
	   			 if(ord1[o]==roomNos[roomindex])
	   			 {
					y=1;
	   				break Check;
	   			 }
	   			 else if(o==0)
	   			 {
					ord1[x]=roomNos[roomindex];
					
	   				break Check;
	   			 }
	   			 
	   		 }
	   		 }
	   		// The remainder and sign flip give an item index from 0 to 7.
	   		item1[x]=mRandom.nextInt()%8;
	   		item1[x]=item1[x]<0?item1[x]*-1:item1[x]; 
			}
    }
	
	
    else if(level==2)
	{
    	
		mRandom = new Random();
		
		for(int x=0;x<ord2.length;x++)
		 {
		   		 for(int y=0;y<3;y++)
		   		 {
		   		 roomindex=mRandom.nextInt()%12;
		   		 roomindex=roomindex<0?-roomindex:roomindex;
		   		  		 
		   		 Check: 
		   		 for(int o=x;o>=0;o--)
		   		 {
		   			 if(ord2[o]==roomNos[roomindex])
		   			 {
						y=1;
		   				break Check;
		   			 }
		   			 else if(o==0)
		   			 {
						ord2[x]=roomNos[roomindex];
		   				break Check;
		   			 }
		   			 
		   		 }
		   		 }
		   		item2[x]=mRandom.nextInt()%8;
		   		item2[x]=item2[x]<0?item2[x]*-1:item2[x]; 
				}

	}
    
    else if(level==3)
	{
    	mRandom = new Random();
		
		for(int x=0;x<ord3.length;x++)
		 {
		   		 for(int y=0;y<3;y++)
		   		 {
		   		 roomindex=mRandom.nextInt()%12;
		   		 roomindex=roomindex<0?-roomindex:roomindex;
		   		  		 
		   		 Check: 
		   		 for(int o=x;o>=0;o--)
		   		 {
		   			 if(ord3[o]==roomNos[roomindex])
		   			 {
						y=1;
		   				break Check;
		   			 }
		   			 else if(o==0)
		   			 {
						ord3[x]=roomNos[roomindex];
		   				break Check;
		   			 }
		   			 
		   		 }
		   		 }
		   		item3[x]=mRandom.nextInt()%8;
		   		item3[x]=item3[x]<0?item3[x]*-1:item3[x]; 
				 }

	}
		
	}
	
	/**
	 * Called from FIRE when the player is on a floor. A door matching an open order earns 5
	 * dollars and starts the open-door phase. Any other real door counts as a wrong knock, and
	 * -100 (no door) does nothing.
	 */
	public void checkresult()
	{
	
		if(level==1)
	    {
			if(door==ord1[0])
			{
				tips=tips+5;
			    rightcnt++;
				// Negating the order means it can never equal a door number again, so one room
				// cannot be paid twice.
				ord1[0]=-ord1[0];
				chkcon=11;
			}
			else if(door==ord1[1])
			{
				tips=tips+5;
			    rightcnt++;
				ord1[1]=-ord1[1];
				chkcon=11;
			}
			else if(door==ord1[2])
			{
				tips=tips+5;
			    rightcnt++;
				ord1[2]=-ord1[2];
				chkcon=11;
			}
			else if(door!=-100&&door!=ord1[0]&&door!=ord1[1]&&door!=ord1[2])
			{	
				// Starts the wrong-knock phase in paint, which takes the tip penalty after nine
				// frames.
				wrong++;
				chkcon=1;
	       	}    
	    }
		else if(level==2)
	    {
			if(door==ord2[0])
			{
				tips=tips+5;
			    rightcnt++;
				ord2[0]=-ord2[0];
				chkcon=11;
			}
			else if(door==ord2[1])
			{
				tips=tips+5;
			    rightcnt++;
				ord2[1]=-ord2[1];
				chkcon=11;
			}
			else if(door==ord2[2])
			{
				tips=tips+5;
			    rightcnt++;
				ord2[2]=-ord2[2];
				chkcon=11;
			}
			else if(door==ord2[3])
			{
				tips=tips+5;
			    rightcnt++;
				ord2[3]=-ord2[3];
				chkcon=11;
			}
			else if(door==ord2[4])
			{
				tips=tips+5;
			    rightcnt++;
				ord2[4]=-ord2[4];
				chkcon=11;
			}
			else if(door!=-100&&door!=ord2[0]&&door!=ord2[1]&&door!=ord2[2]&&door!=ord2[3]&&door!=ord2[4])
			{	
				wrong++;
				chkcon=1;
	       	}    
	    }
		else if(level==3)
	    { 
			if(door==ord3[0])
			{
				tips=tips+5;
			    rightcnt++;
				ord3[0]=-ord3[0];
				chkcon=11;
			}
			else if(door==ord3[1])
			{
				tips=tips+5;
			    rightcnt++;
				ord3[1]=-ord3[1];
				chkcon=11;
			}
			else if(door==ord3[2])
			{
				tips=tips+5;
			    rightcnt++;
				ord3[2]=-ord3[2];
				chkcon=11;
			}
			else if(door==ord3[3])
			{
				tips=tips+5;
			    rightcnt++;
				ord3[3]=-ord3[3];
				chkcon=11;
			}
			else if(door==ord3[4])
			{
				tips=tips+5;
			    rightcnt++;
				ord3[4]=-ord3[4];
				chkcon=11;
			}
			else if(door==ord3[5])
			{
				tips=tips+5;
			    rightcnt++;
				ord3[5]=-ord3[5];
				chkcon=11;
			}
			else if(door==ord3[6])
			{
				tips=tips+5;
			    rightcnt++;
				ord3[6]=-ord3[6];
				chkcon=11;
			}

			else if(door!=-100&&door!=ord3[0]&&door!=ord3[1]&&door!=ord3[2]&&door!=ord3[3]&&door!=ord3[4]&&door!=ord3[5]&&door!=ord3[6])
			{	
				wrong++;
				chkcon=1;
	       	}    
	    }
	}
	/**
	 * Runs every 35 ms while screen is 10 and moves either the lift (lifty) or the whole view
	 * (valy), by 2 px per tick. Each stop waits 30 ticks, about one second, and resumes only when
	 * the player is not mid-step.
	 */
	public void scroll()
	{	 
		// A player in the shaft while the lift moves is centred on it at x 81.
		if(ux>=75&&ux<=93&&motion==1)
			ux=81;

		// Riding up with the view unscrolled: the lift carries the player (uy = lifty+5), and
		// userpos and liftpos are 0 in transit. It stops at floor 1 (112) and at floor 2 (50).
		if(ux>=71&&ux<=93&&dir==3&&scrollbg==0)
		{
			if(motion==1)/*UP*/
			{
				lifty=lifty-2;
				liftimer=0;
				liftpos=0;
				userpos=0;
				userdir=0;
				
				
				if(ux>69&&ux<99)
				{
				   uy=lifty+5;
				   ux=81;
				}
			}

			if(lifty==112)
			{
				motion=0;
				liftimer++;
				liftpos=2;
				userpos=2;
		       	if(liftimer>=30&&(walkframe==0))
				{	    		    	   
					liftimer=0;
					motion=1;
    	    	}
			}
			else if(lifty==50)
			{
				motion=0;
				liftimer++;
				liftpos=3;
				userpos=3;
								
				if(liftimer>=30&&(walkframe==0))
				{	    		    	   
	    	    	liftimer=0;
				motion=1;
				// After the stop at floor 2, the ride continues by scrolling the view instead of
				// moving the lift further up.
				scrollbg=1;
				}
    	    	}
	    }
		else if(ux>=71&&ux<=93&&dir==4&&scrollbg==0)
	    {
	    	// Riding down. Once the lift sits at the lobby (174), dir flips to 3 on the next tick,
	    	// and with motion 0 the lift then stays at the lobby until UP is pressed.
	    	if((lifty)==174)
	    	  dir=3;
			if(motion==1)/*DOWN*/
			{
				lifty=lifty+2;
				liftimer=0;
				liftpos=0;
				userpos=0;
				userdir=0;
				if(ux>69&&ux<99)
				{
				   uy=lifty+5;
				   ux=81;
				}
				}
			if(lifty==112)
			{
				motion=0;
				liftimer++;
				liftpos=2;
				userpos=2;
				if(liftimer>=30&&(walkframe==0))
				{	    		    	   
					liftimer=0;
					motion=1;
	       			}
		    }
			else if(lifty==174)
			{
				motion=0;
				liftimer++;
				liftpos=1;
				userpos=1;
				
				
				if(liftimer>=30&&(walkframe==0))
				{	    		    	   
					liftimer=0;
					dir=3;
					motion=1;
	     		}
			}
	    }
		
		
		// With the player out of the shaft and off the lobby, the lift travels on its own between
		// liftend bounds. It pauses for 30 ticks when it is level with the player's floor, where
		// its y equals uy-5.
		if(dir==3&&((ux<=69||ux>=99)&&userpos!=1))
		{
			if((lifty)==(uy-5))
			{
				liftpos=userpos;
				motion=0;
				liftimer++;
				if(liftimer>=30&&(walkframe==0))
				{	    		    	   
					liftimer=0;
					motion=1;
				}
			}
			// The upper bound follows the scroll. Example: with valy 146, liftend is -62; with
			// valy 208, it is 0.
			liftend=valy-208;
			if((lifty!=liftend)&&motion==1)
			{
		      lifty=lifty-2;
				liftpos=0;
			}
			else if(lifty==liftend)
			{
				dir=4;
	    }
		}
		else if(dir==4&&((ux<=69||ux>=99)&&userpos!=1))
		{
			if((lifty)==(uy-5))
			{
				liftpos=userpos;
				motion=0;
				liftimer++;
				if(liftimer>=30&&(walkframe==0))
				{	    		    	   
					liftimer=0;
					motion=1;
				}
			}
				
				// The lower bound is the lobby position shifted by the scroll. Example: with valy
				// 146 this gives 174; with valy 208 it gives 236.
				liftend=174+(valy-146);
			if((lifty!=liftend)&&motion==1)
			{
	 	      lifty=lifty+2;
				liftpos=0;
			}
			else if(lifty==liftend)
		{
	 	    dir=3;
			}
	}
	else if(dir>=3&&((ux<=69||ux>=99)&&userpos==1))
		{
			// If the player has walked out of the lift in the lobby, the lift stops.
			motion=0;
	 	    roundover=0;  	
	}
	else if(ux>=71&&ux<=93&&dir==3&&scrollbg==1)
	{
			if(motion==1)/*UP*/
			{
				// Riding up past floor 2 moves the view: valy grows and the lift stays at screen y
				// 50, so floor 3 comes into view when valy reaches 208.
				valy=valy+2;
				liftimer=0;
				liftpos=0;
				userpos=0;
				
				if(ux>69&&ux<99)
				{
				    ux=81;
					uy=lifty+5;
				}
				else
				uy=uy+2;
		}
		
		// At floor 3 the ride pauses and then turns downward on its own.
		if(valy==208)
		{
				motion=0;
				liftpos=4;
				userpos=4;
				liftimer++;
								
				if(liftimer>=30&&(walkframe==0))
				{	    		    	   
					liftimer=0;
					motion=1;
					dir=4;
     		}
		}
    }
	else if(ux>=71&&ux<=93&&dir==4&&scrollbg==1)
	{
			if(motion==1)/*DOWN*/
			{
				// Scrolling back down; once valy returns to 146, the view phase ends and the lift
				// itself moves again.
				valy=valy-2;
				liftimer=0;
				liftpos=0;
				userpos=0;
				
				if(ux>69&&ux<99)
				{
				    ux=81;
					uy=lifty+5;
				}
				else
				uy=uy-2;
	}
		
		if(valy==146)
		{
				motion=0;
				liftpos=3;
				userpos=3;
				liftimer++;
		
				if(liftimer>=30&&(walkframe==0))
				{	    		    	   
					liftimer=0;
					motion=1;
    	    	scrollbg=0;
				}
		}
	}	   
		
		// Requests the next paint, which advances walking, timers and phases.
		repaint();
		  }
	/**
	 * Game keys. UP and DOWN start a ride only when the lift is still, the round is running and
	 * the player is not mid-step. LEFT and RIGHT start a walk, FIRE reads the sheet or knocks, and
	 * the left soft key leaves for the menu.
	 */
	public void keyPressed(int keyCode) 
	{
		switch(getGameAction(keyCode))
		{
		case Canvas.UP:
				// UP is refused at the top floor. If the lift is already at floor 2 with the view
				// unscrolled, the next movement scrolls the view.
				if(motion==0&&roundover==0&&liftpos!=4&&walkframe==0&&valy<208)/*UP*/
			{
					userdir=0;
					dir=3;
					motion=1;
					if(lifty==50&&scrollbg==0)	    		    	   
			    	scrollbg=1;
		  }
		break;
		case Canvas.DOWN:
				if(motion==0&&roundover==0&&liftpos!=1&&walkframe==0)/*DOWN*/
				{
					userdir=0;
					dir=4;
					motion=1;
					// DOWN from floor 2 with the view scrolled switches back to moving the lift.
					if(valy==146&&scrollbg==1)	    		    	   
			    	scrollbg=0;
				}
		break;
		case Canvas.LEFT:
				if(ux>1&&roundover==0&&walkframe==0)/*Move left*/
				{
					// The player may enter the shaft from the right only when the lift is on that
					// floor and still, and may move within the shaft only while the lift is still.
					if(ux==99&&(liftpos==userpos)&&motion==0)
					{ 
						userdir=2;
						moveleft=1;
					}
					else if(ux<=99&&ux>=75)
					{ 
						if(ux>=75&&ux<=93&&motion==0)
				    	{
							userdir=2;
							moveleft=1;
						}
					}
					else 
					{ 
						userdir=2;
						moveleft=1;
					}
				}
				break;
				
		case Canvas.RIGHT:
				if(ux<165&&roundover==0&&walkframe==0)/*Move right*/
				{
  					// Same rule as LEFT, entering from the corridor edge at 63.
  					if(ux==63&&(liftpos==userpos)&&motion==0)
					{ 
						userdir=1;
						moveright=1;
					}
					else if(ux>=63&&ux<=93)
					{ 
						if(ux>63&&ux<=93&&motion==0)
				    	{
							userdir=1;
							moveright=1;
						}
					}
					else 
					{
						userdir=1;
						moveright=1;
					}
			 	}	
		break;
			case Canvas.FIRE:		
					// In the lobby (userpos 1), FIRE toggles the task sheet. Elsewhere it knocks,
					// but only when no door or message phase is running and the player is not
					// riding the lift (userpos 0).
					if(sheetshown==0&&(userpos==1))
		    		{ 
						sheetshown=1;
		    		}
					else if(sheetshown==1&&(userpos==1))
		    		{ 
						sheetshown=0;
		       		}
					else if(chkcon==0&&sheetshown==0&&userpos!=0)
	    				checkresult();
		break;
		default:
		// The soft key leaves the game for the menu. screen 2 stops the timer from calling scroll,
		// so game state is kept for Continue2play.
		if (keyCode == KEY_SOFTKEY1)
		 	 {	 	 	  	
		 	 	screen=2;	
		 	 	display.setCurrent(intro);
		 	 }
		
		}
	}
	/**
	 * Releasing a direction key clears its hold flag, so the walk ends at the end of the current
	 * three-frame cycle.
	 */
	public void keyReleased(int keyCode)/*Key released*/
	{
		switch (getGameAction(keyCode))
		{	
			
			case Canvas.LEFT:
			if(moveleft==1)
					{
					moveleft=0;
					}
				break;
				case Canvas.RIGHT:
				if(moveright==1)
					{
					moveright=0;
					}
				break;
		
		   }	
	}
}/*GameCanvas*/

/**
 * End-of-game screen. level 4 means all levels are done and is shown as a win; any lower level is
 * a loss, caused by three wrong knocks or by the time bar.
 */
public class Gameover extends FullCanvas
{
	public Gameover() 
	{
		// Clearing game makes the menu offer Play Again instead of Continue2play.
		game=0;
		if(level<=3)
		{
			if(mute==0)
			{
				try{
				gameoversound.play(1);
				}catch(Exception exp){}
			}
		}
		else if(level==4)
		if(mute==0)
		{
			try{
			winsound.play(1);
			}catch(Exception exp){}
		}		
	}
	
	
	public void paint(Graphics g) 
	{		
		g.setColor(0x000000);
		g.fillRect(0, 0, w, h);
		g.setColor(0xffffff);
		g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
		if(level<=3)
		{
			g.drawImage(gover,w/2,0,17);
			if(wrong>=3)
			g.drawString("Too Many Disturbed",w/2,h-15,17);
			else 
			g.drawString("Time Out",w/2,h-15,17);	
		}
		else if(level==4)
		{
			
			g.drawImage(gamewin,w/2,0,17);
			g.drawString("You'r a Room Service",w/2,h-40,17);
			g.drawString("Manager with "+dollars+" $ of tips",w/2,h-20,17);
			topscore=HighScoreDisplayDB();
			// The stored value is the total divided by 5, which is exact because tips only change
			// in steps of 5. With two rounds on each level and at most 3, 5 and 7 paid orders, the
			// total is at most 150, so the stored byte is at most 30. highscorecheck keeps
			// repeated paints from writing it again.
			if(topscore*5 < dollars && highscorecheck )
			{
				highscoretext=HighScore(dollars/5);//if existing highscore less than current score -> replace current highscore with new highscore
				
			    highscorecheck=false;
			}
		}
		
	}
	
	/**
	 * FIRE or the left soft key returns to the menu; screen 2 makes the timer drive scrollMenu
	 * again.
	 */
	public void keyPressed(int keyCode) 
	{
		switch(getGameAction(keyCode))
		{
				case Canvas.FIRE:
				screen=2;
				display.setCurrent(intro);
		break;
		default:
		if (keyCode == KEY_SOFTKEY1)
	 	{	 	 	  	
		 	 	screen=2;	
		 	 	display.setCurrent(intro);
		}
		}
	}
}/*Game Over*/
/**
 * Shows the loading bar, the animated intro, the six-item menu, the two help pages and the top
 * score, chosen by screen. Its keyPressed only sets up, down and fire flags, which scrollMenu
 * consumes on the next timer tick.
 */
public class Intro extends FullCanvas
{	
	
public Intro() 
		{
			
		try{
			loading=Image.createImage("/loading.gif");
			} catch (Exception e) {
			}
		}
				
	/**
	 * count, introcnt and picnt advance once per paint, so the loading time and animation speed
	 * follow the repaint rate.
	 */
	public void paint(Graphics g) {
		DirectGraphics dg=DirectUtils.getDirectGraphics(g);    			
	   	count++;
	   	if(screen==0)/*Loading Screen*/
	    {
	   		g.drawImage(loading,0,0,20);
	   		g.setColor(255,0,0);
	   		g.fillRect(39,194,105,8);
	   		g.setColor(0,0,0);
	   		// The bar grows by 5 px per paint. After 21 paints it covers the full 105 px outline
	   		// and the intro starts.
	   		g.fillRect(39,194,(count*5),8);
	   		if(count>20)		   
		    {
		   		screen=1;
		   		count=0;
		   		ready=0;
		   		if(mute==0)
		   		{
		   			try{
		   			introsound.play(1);    			
		   			}catch(Exception exp){}
		   		}		    
	   		} 		   
		}/*End Of Loading Screen*/
	   	else 
	   	if(screen==1)/*Intro*/
	   	{		    				
	 		// The intro background image is loaded on the first intro frame only; introcnt later
	 		// wraps to 2, so the load is not repeated.
	 		loading=null;
	   		introcnt++;
	   		picnt++;
	   		if(introcnt==1)
	   		{
				try{
					imgintro=Image.createImage("/introbg.gif");
					} catch (Exception e) {
					}
	   		
	   		}
	   		g.drawImage(imgintro,0,0,20);
	   		g.setColor(0);
	   		g.drawLine(0,0,176,115-62);
	   		// Each line moves to its next end point every third paint and wraps after index 9; the
	   		// three start 3 indexes apart.
	   		g.drawLine(px[line1],py[line1],px[line1],208);
	   		if(picnt%3==0)
	   			line1++;
	   		if(line1>9)
	   			line1=0;
	   		g.drawLine(px[line2],py[line2],px[line2],208);
	   		if(picnt%3==0)
	   			line2++;
	   		if(line2>9)
	   			line2=0;
	   		g.drawLine(px[line3],py[line3],px[line3],208);
	   		if(picnt%3==0)
	   			line3++;
	   		if(line3>9)
	   			line3=0;
	     
	   		if(picnt<=5)
		    {
	   			g.drawImage(intropic,0,62-22,20);
		    }
		    else if(picnt>5&&picnt<=10)
		    {
	   			g.drawImage(intropic,0,67-22,20);
		    }
		    else if(picnt>10)
		    {
	   			g.drawImage(intropic,0,67-22,20);
		    	picnt=0;
	   		}	
		    // The joystick image is hidden on every fifth intro frame, which makes it blink.
		    if(introcnt%5!=0)
	   			g.drawImage(imgjoy,39,194,20);
		    if(introcnt>=10)
	    		introcnt=2;
	    	
		    
			g.drawImage(introname1,5,120,20);
		    
	    	// ready 5 lets FIRE leave the intro for the menu in scrollMenu.
	    	ready=5;
		   
		 		
	   	} /*Ends screen1*/
	   	else  
	   	if(screen==2) 
	   	{
	   		// Intro images are released once the menu shows, because the intro is not shown again
	   		// after that.
	   		imgintro=null;
	   		imgjoy=null;
	   		introname1=null;
	   		intropic=null;
	   		g.drawImage(imgmenu,0,0,20);
	   		g.setColor(0xcc0000);
	   				   		
	   		
	   		
	   		pct++;
	   		
	   		g.drawImage(menuicon,selectx,selecty,20);
	   				   		
	   		g.setColor(0xffff00);
	   		g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
	   		
	   		// The first item's label depends on whether a game has ended and whether one is under
	   		// way.
	   		if(gameend==1)
	   		{
		   		if(game==1)
		   		{
		   			
		   			if(selectno==1)
			   	    {
			   			// Each label is drawn twice: first an offset copy, black when selected and
			   			// red otherwise, then the yellow text 1 px up.
			   			g.setColor(0);
						g.drawString("Continue2play",63,60,20);		    				
						
			   	    }
			   		else
			   	    {
			   			g.setColor(0xff0000);
						g.drawString("Continue2play",63,60,20);
			   	    }
		   			g.setColor(0xffff00);
					g.drawString("Continue2play",63,60-1,20);
		   			
		   		}
		   		else
		   		{
		   			
		   			if(selectno==1)
			   	    {
			   			g.setColor(0);
			   			g.drawString("Play Again",63,60,20);		    				
						
			   	    }
			   		else
			   	    {
			   			g.setColor(0xff0000);
						g.drawString("Play Again",63,60,20);
			   	    }
		   			g.setColor(0xffff00);
		   			g.drawString("Play Again",62,60-1,20);
		   		}
	   		}
	   					
			if(gameend!=1)
			{
			
				if(game==1)
		   		{
		   			
		   			if(selectno==1)
			   	    {
			   			g.setColor(0);
						g.drawString("Continue2play",63,60,20);		    				
						
			   	    }
			   		else
			   	    {
			   			g.setColor(0xff0000);
						g.drawString("Continue2play",63,60,20);
			   	    }
		   			g.setColor(0xffff00);
		   			g.drawString("Continue2play",62,60-1,20);
		   		}
				else
			   	{
					
					if(selectno==1)
			    	{
						g.setColor(0);
						g.drawString("Start2Play",63,60,20);		    				
						
			    	}
			    	else
			    	{
						g.setColor(0xff0000);
						g.drawString("Start2Play",63,60,20);
			    	}
					g.setColor(0xffff00);
					g.drawString("Start2Play",62,60-1,20);
               } 
			}
					
				
		   		
		   		if(selectno==2)
			    {
		   			g.setColor(0);
					g.drawString("Game2play",63,60+20,20);
			    }
			    else
			    {
		   			g.setColor(0xff0000);
					g.drawString("Game2play",63,60+20,20);
			    }
				g.setColor(0xffff00);
				g.drawString("Game2play",62,60+20-1,20);
					   	    
	   		    if(selectno==3)
			    {
		   			g.setColor(0);
					g.drawString("How2play",63,60+40,20);		    				
					
			    }
			    else
			    {
		   			g.setColor(0xff0000);
					g.drawString("How2play",63,60+40,20);
			    }
				g.setColor(0xffff00);
				g.drawString("How2play",62,60+40-1,20);

				
	   		   	if(mute==0)
			    {
			    	if(selectno==4)
				    {
			   			g.setColor(0);
						g.drawString("Sound(on)",63,60+60,20);		    				
						
					}
				    else
				    {
			   			g.setColor(0xff0000);
						g.drawString("Sound(on)",63,60+60,20);
				    }
					g.setColor(0xffff00);
					g.drawString("Sound(on)",62,60+60-1,20);

			    }
	   		   	else
	   		   	{
	   		   	 if(selectno==4)
			     {
		   			g.setColor(0);
					g.drawString("Sound(off)",63,60+60,20);		    				
					
			     }
			     else
			     {
		   			g.setColor(0xff0000);
					g.drawString("Sound(off)",63,60+60,20);
			     }
				 g.setColor(0xffff00);
				 g.drawString("Sound(off)",62,60+60-1,20);
	   			}

	   		    if(selectno==5)
			    {
		   			g.setColor(0);
					g.drawString("Top Score",63,60+80,20);		    				
					
			    }
			    else
			    {
		   			g.setColor(0xff0000);
					g.drawString("Top Score",63,60+80,20);
			    }
				g.setColor(0xffff00);
				g.drawString("Top Score",62,60+80-1,20);
			    			    
	   		    if(selectno==6)
			    {
		   			g.setColor(0);
					g.drawString("Exit",63,60+100,20);
			    }
			    else
			    {
		   			g.setColor(0xff0000);
					g.drawString("Exit",63,60+100,20);
			    }
				g.setColor(0xffff00);
				g.drawString("Exit",62,60+100-1,20);
			    		   		   		
	   	}/*End of screen 2*/
	   	else if(screen==3) /*Game 4 play*/
	   	{
	   	   	
	   		g.setColor(0x7970cf);
	   		g.fillRect(0,0+40,w,h-15);
			g.setColor(0);
			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));     	   			
			g.drawString("Game2play ",getWidth()/2,15+40,17);
			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
			g.drawString("Become the Room Service",1,80,20);
			g.drawString("Manager at the Grand Royale",1,95,20);
			g.drawString("Hotel. Go to lobby, press 'Fire'",1,110,20);
			g.drawString("to get your task sheet.",1,125,20);
			g.drawString("Complete the task in time",1,140,20);
			g.drawString("to earn rank and tips. Lose",1,155,20);
			g.drawString("tips for wrong knocks.",1,170,20);
					   	    	   	    	   	    

	   	}/*End of screen 3*/
	   	else if(screen==4) /*How to play*/
	   	{
	   		g.setColor(0x7970cf);
	   		g.fillRect(0,0+40,w,h-15);
			g.setColor(0);
			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
			g.drawString("How2play ",getWidth()/2,15+40,17);
			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
			g.drawString("Move right: RIGHT. ",1,80,20);
			g.drawString("Move left: LEFT.",1,95,20);
			g.drawString("Move lift up: UP.",1,110,20);
			g.drawString("Move lift down: DOWN.",1,125,20);
			g.drawString("Knock on doors or get task:",1,140,20);
			g.drawString("FIRE.",1,155,20);					   	    
	   	}/*End of screen 4*/
	   	else if(screen==5) /*HighScore*/
	   	{
	   		g.drawImage(imgmenu,0,0,20);
			g.setColor(0xffff00);
			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
			// A stored value of 0 or below, including an empty store, counts as no completed game.
			// Otherwise the stored byte is multiplied back by 5.
			if(HighScoreDisplayDB()>0)
			{
				g.drawString("Maximum Tips",getWidth()/2+2,60,17);
				g.drawString("Earned:",getWidth()/2+2,20+60,17);
				g.drawString(""+(HighScoreDisplayDB()*5)+" Dollars",getWidth()/2+2,40+60,17);
			}
			else
			{
				g.drawString("Not yet completed",getWidth()/2+2,60,17);
				g.drawString("Final Level",getWidth()/2+2,20+60,17);
			}				
	   	}/*End of screen 5*/
	   	
	   	
	   	
	   	else if(screen==6)		   
		{
			// Selecting Exit on the menu leads here, and the MIDlet ends from inside the paint.
			destroyApp(false);
	    	notifyDestroyed();
		}
	   	else if(screen==10)
	    {
	    	// Leaving the menu for the game. After a finished game, PlayAgain resets state first;
	    	// otherwise the paused game resumes as it was.
	    	imgintro=null;
	    	if(gameend==1)
			PlayAgain();/*go to playing screen*/
	 		display.setCurrent(gamecanvas);
		}
	 	 
	}/*ENd of PAint*/
	/**
	 * Applies the key flags set by keyPressed on the timer thread. UP and DOWN move the selection
	 * 20 px per item and wrap between items 1 and 6. FIRE opens the selected screen, or returns to
	 * the menu from the matching text page.
	 */
	public void scrollMenu()
	{
		if(up==1&&screen==2&&selectno>1)
	    {
	    	--selectno;
			up=0;				
			selecty=selecty-20;
	    }
		else if(up==1&&screen==2&&selectno==1)	
	    {
	    	// Wrapping from the first item to the last puts the marker at 54 + 5*20 = 154.
	    	selectno=6;
			up=0;
			selecty=154;
	    }
	    if(down==1&&screen==2&&selectno<6)
	    {
	    	++selectno;
			down=0;
			selecty=selecty+20;
	    }
		else if(down==1&&screen==2&&selectno==6)
	    {
	    	selectno=1;
			down=0;
			selecty=54;
	    }
	    // This check comes first, so FIRE on the intro goes to the menu without also choosing a
	    // menu item.
	    if(fire==1&&ready==5)
	    {
	    	screen=2;
			ready=0;
			fire=0;
	    }
		else if(fire==1&&screen==2&&selectno==1)
		{
			screen=10;
			fire=0;				
		}
		else if(fire==1&&screen==2&&selectno==2)
	    {
	    	screen=3;
			fire=0;						
		}
		else if(fire==1&&screen==3&&selectno==2)
	    {
	    	screen=2;
			fire=0;
	    }
		else if(fire==1&&screen==2&&selectno==3)
		{
	    	screen=4;
			fire=0;
	     }
		else if(fire==1&&screen==4&&selectno==3)	
	    {
	    	screen=2;
			fire=0;
		}
		else if(fire==1&&screen==2&&selectno==4&&mute==0)	
	    {
	    	mute=1;
			fire=0;
		}
		else if(fire==1&&screen==2&&selectno==4&&mute==1)	
	    {
	    	mute=0;
			fire=0;
		}
		else if(fire==1&&screen==2&&selectno==5)
	    {
	    	screen=5;
			fire=0;
		}
		else if(fire==1&&screen==5&&selectno==5)
		{
	    	screen=2;
			fire=0;
		}
		else if(fire==1&&screen==2&&selectno==6)
	    {
	    	// fire is left set here; the next paint of screen 6 ends the MIDlet.
	    	screen=6;/*End Game*/
		}
		
		
		repaint();
	}
	/**
	 * Sets each flag only if it is clear, so repeated presses between timer ticks count once.
	 */
	public void keyPressed(int keyCode) 
	{
	
		switch(getGameAction(keyCode))
		{
		case Canvas.UP:
				if(up==0)
				up=1;
		break;
		case Canvas.DOWN:
				if(down==0)
				down=1;
		break;
			case Canvas.FIRE:
				if(fire==0)
				fire=1;
		break;
			default:
			if (keyCode == KEY_SOFTKEY1&&fire==0)
		 	{
				fire=1;
				
		 	}
				}
	}
	
	
}/*Intro*/

/**
 * Timer task run every 35 ms; it sends each tick to the game or the menu, based on screen.
 */
class FieldMover extends TimerTask{
    public FieldMover(RoomService midlet){
    }

    public void run(){

    	if(screen==10)
    	gamecanvas.scroll();
    	else
    	intro.scrollMenu();
        
    }
}
	/**
	 * Restores the per-round state: the lift at the lobby, the player at x 27 in the lobby, the
	 * view unscrolled, and zero time, tips, wrong knocks and deliveries. dollars and level are not
	 * touched, so totals carry across rounds.
	 */
	public void resetRound()
	{
		walkframe=0;
		chkcon=0;
		picnt=0;
		sheetshown=0;
		taskmade=0;
		moveright=0;
		moveleft=0;
		motion=0;
		valy=146;
		roundover=0;
		timercnt=0;
		timebar=0;
		
		rightcnt=0;
		lifty=174;
		liftx=75;
		liftimer=0;
		liftpos=0;
		scrollbg=0;
		dir=0;
		tips=0;
		wrong=0;
		door=0;
		ux=27;
		uy=179;	
		lastwalk=0;
		userdir=0;
		userpos=1;
	}
	/**
	 * Sets up the screen size, the menu marker and level 1 challenge 1, loads the images, starts
	 * the timer and shows the intro.
	 */
	public void startApp() 
	{	
		// A resume after pause finds a current displayable and returns at once. This avoids
		// scheduling the same TimerTask twice, which java.util.Timer refuses.
		if(display.getCurrent()!=null)/*resumed after pauseApp: the game goes on*/
		return;
		screen=0;
		w=176;h=208;line1=1;line2=4;line3=7;
		selectx=43;
		selecty=54;
		selectno=1;
		level=1;
		dollars=0;
		challenge=1;
	    resetRound();
	   	try{		    	
			imgjoy=Image.createImage("/joystick.png");
			intropic=Image.createImage("/intropic.gif");
			introname1=Image.createImage("/introname1.gif");					
			imgmenu=Image.createImage("/imgmenu.gif");
			menuicon=Image.createImage("/menuicon.gif");										
			loby=Image.createImage("/loby.gif");
			floor=Image.createImage("/roomtile.gif");
			elevator=Image.createImage("/elevator.gif");
			tasksheet=Image.createImage("/tasksheet.gif");
			ustop=Image.createImage("/u1.gif");
			uwalk=Image.createImage("/u2.gif");
			dooropen=Image.createImage("/dooropen.gif");											
			} catch (Exception e) {
				e.printStackTrace();
			}
			
				// With a 0 ms delay and a 35 ms period, ticks start at once.
				tmr.schedule(rt, 0, 35);
				display.setCurrent(intro);	
	}
	
	public void pauseApp() 
	{
	}
	  public void soundStateChanged(Sound sound,int state)
	    { }
	   
	public void destroyApp(boolean unconditional) 
	{
		
	}
	/**
	 * Reads a tone resource into the shared buffer with one read call, copies the bytes read into
	 * a new array and builds a Sound from them. Any failure is printed and null is returned.
	 */
	public static Sound loadSound(MIDlet midlet, String fileName,byte[] soundBuffer)
	   {Sound sound=null;
		try
		{	DataInputStream myStream = new DataInputStream(midlet.getClass().getResourceAsStream(fileName));
		    int length = myStream.read(soundBuffer);
			byte[] myData = new byte[length];
			System.arraycopy(soundBuffer, 0, myData, 0, myData.length);
			sound = new Sound(myData,Sound.FORMAT_TONE);
			myStream.close();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			return sound;
	    }
	
	
	/**
	 * Loads the end-screen images and shows a new Gameover, whose constructor plays the loss or
	 * win sound.
	 */
	public void End()
	{
		try
		{
		gover=Image.createImage("/gameover1.gif");
		gamewin=Image.createImage("/gamewin.gif");
			
		} catch (Exception e) {
		}
	
		gameover=new Gameover();
		display.setCurrent(gameover);
	}
	
	
	/**
	 * Starts a new game from challenge 1 with a zero total. level goes back to 1 only after a win;
	 * after a loss the game restarts at the level where it ended.
	 */
	public void PlayAgain()
	{
		gameend=0;
		highscorecheck=true;
	    highscoretext=false;
		selectx=43;
		selecty=54;
		selectno=1;
		dollars=0;
		challenge=1;
		resetRound();
		if(level==4)
		{
		level=1;
		challenge=1;
		}
	}
	
	/**
	 * Stores score as the only record. The old value is read and ignored, then the store is
	 * deleted and recreated, so the new record gets ID 1, which HighScoreDisplayDB reads.
	 */
	public boolean HighScore(int score)
	{
		
		RecordStore rs=null;
		byte[] record = null;
		
		record = new byte[ 1 ];
		
		try{
			rs = RecordStore.openRecordStore(RoomService.DBNAME, true);
			try{
				record = rs.getRecord(1); 
			}catch(InvalidRecordIDException  Irie)
			{
				record[0] = 0;
					
			}
			
			rs.closeRecordStore();
			rs = null;
			
			//to overwrite exisiting score by deleting the recordstore
			RecordStore.deleteRecordStore(RoomService.DBNAME);
			
			rs = RecordStore.openRecordStore(RoomService.DBNAME, true);
			record = new byte[1];
			// The cast keeps the low 8 bits; scores up to 127 read back unchanged.
			record[ 0 ] = (byte) score;
			
			rs.addRecord(record, 0, record.length);//replace old score with new score.
			rs.closeRecordStore();
			rs=null;
	  		
			}catch(RecordStoreException e)	
			{
			return true;
			}
	return true;
}
	
        /**
         * Reads the stored highscore
         */
        public byte HighScoreDisplayDB(){
                
                // The store is opened with create set, so a first run makes an empty store; a
                // missing record 1 then yields 0.
                RecordStore rs=null;
                byte[] record = null;
                
                record = new byte[ 1 ];
                
                try{	        
                        rs = RecordStore.openRecordStore(RoomService.DBNAME, true);
                    try{        
                            record = rs.getRecord(1); 
                    }catch(InvalidRecordIDException  Irie)
                    {
                            record[0] = 0;
                            rs.closeRecordStore();
                            rs = null;
                            return 0;				
                    }
                    
                    rs.closeRecordStore();
                    rs = null;
                    // Returns the stored byte, which is the best total divided by 5.
                    return record[0];
                    
                }catch(RecordStoreException e)
                {
                    return 0;
                }
  	}

}/*RoomService*/

/*
 * Keeps the game's lasting progress (scores, match counts, sound flags, a stored boss id and
 * twenty-one mission percentages) in static fields. The first instance built with an Activity
 * loads them from the "BurningSkySettings" preferences through SettingsStore, and saveProgress and
 * saveSettings write them back. Instances add a level multiplier and the text of the last
 * completed mission. The check methods advance or complete missions, set that text and return
 * whether one completed; some save at once, others leave saving to a later saveProgress or
 * updateHiScore. Loading must come before any check or save, or the zero defaults are used and
 * then written over the stored values.
 */
package com.obderia.burningsky;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import com.prefs.store.SettingsStore;
import com.obderia.sprites.Sprite;

public final class GameProgress
{
	/**
	 * Per-mode match counters, bumped by recordMatch and persisted as "matches_arcade" and
	 * "matches_rush".
	 */
	private static int matchesRush;
	private static int matchesArcade;
	/**
	 * Loaded from "first_run" (default true) and written back by saveProgress.
	 */
	private static boolean firstRun;
	public static boolean rated;
	/**
	 * Stored as "1" followed by the device's ANDROID_ID; see setBossId and hasBossId.
	 */
	private static String bossId;
	public static int background;
	private static boolean extraVersion = false;//pay version
    
   /**
    * When the game is over, this is the total score gained during the session
    */
	public static int score;
	
	/**
	 * high score (over all sessions)
	 */
	public static int hiScore;
	
	/**
	 * total score gained - over all sessions
	 */
	public static int totalScore;
	
	/**
	 * Set once the Activity constructor has read storage, so later Activity-taking instances in
	 * the same process skip the migration and the reload and reuse the static values.
	 */
	private static boolean loaded = false;
	
	/**
	 * sound, music and vibration settings
	 */
	public static boolean music = true;
	public static boolean sound = true;
	public static boolean vibration = true;
	
	/**
	 * Achievement completion status in percent for each mission
	 */
	public static float mission1 = 0f;
	public static float mission2 = 0f;
	public static float mission3 = 0f;
	public static float mission4 = 0f;
	public static float mission5 = 0f;//score 500 in one round
	public static float mission6 = 0f;
	public static float mission7 = 0f;
	public static float mission8 = 0f;
	public static float mission9 = 0f;
	public static float mission10 = 0f;
	public static float mission11 = 0f;
	public static float mission12 = 0f;//make 150 matches in one session ( arcade )
	public static float mission13 = 0f;//make 80 matches in one session ( rush )
	public static float mission14 = 0f;//score 1000 in one round
	public static float mission15 = 0f;
	public static float mission16 = 0f;
	public static float mission17 = 0f;
	public static float mission18 = 0f;
	public static float mission19 = 0f;
	/**
	 * Set to 100 by checkTutorialMission and left out of both countCompletedMissions and
	 * getMissionSummary.
	 */
	private static float mission20 = 0f;
	public static float mission21 = 0f;

	/**
	 * current selection of player - arcade or rush
	 */
    public static GameMode gameMode;
    
    /**
     * Message of the last completed mission
     */
    private String message = "";
    
    /**
     * Holds the text set by the most recent check that completed a mission, empty until then; it
     * is per instance while the missions are static.
     */
    public final String getMessage()
    {
    	return message;
    }    
    
    /**
     * Number of successful hits in the current session
     */
    public static int hits;
    
    /**
     * Number of enemies destroyed - over all sessions
     */
    public static int totalEnemiesDestroyed;

    /**
     * Current level, used as a score multiplier
     */
    private int level = 1;

    /**
     * Adds the entity's points, scaled by the level, and counts the kill.
     */
    public final void addScore(final Entity entity)
    {
        // Points are scaled by this instance's level: an entity worth 10 at level 3 adds 30 to
        // both the session and lifetime totals, and each call also counts one hit and one
        // destroyed enemy.
        int factor = entity.points * this.level;
        GameProgress.score += factor;
        GameProgress.totalScore += factor;
        GameProgress.hits++;
        GameProgress.totalEnemiesDestroyed++;
    }

    public static void reserved(int re)
    {
    }

    public static void recordMatch(GameMode gm)
    {
    	// Any mode other than ARCADE, including null, is counted as a rush match.
    	if(GameMode.ARCADE==gm)
    	{
    		matchesArcade++;
    	}
    	else
    	{
    		matchesRush++;
    	}   	
    }
   
    public static void setBossId(boolean doSave, Context c)
    {
        // Fills the shared device id lazily from Settings.Secure.ANDROID_ID when it is still
        // empty, so the stored value matches what hasBossId compares against.
        if(DeviceInfo.androidId.equals(""))
        {
           DeviceInfo.androidId=Settings.Secure.getString(c.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        // For an ANDROID_ID of "abc" the value saved under "boss" becomes "1abc".
        bossId="1"+DeviceInfo.androidId;
        SettingsStore ss=new SettingsStore(c,c.getSharedPreferences("BurningSkySettings", Context.MODE_PRIVATE));
        ss.openEditor().putValue("boss", bossId).commit();
    }
    public static boolean hasBossId(Context c)
    {
    	// Same lazy lookup as setBossId, so the comparison uses this device's id even if setBossId
    	// never ran in this process.
    	if(DeviceInfo.androidId.equals(""))
        {
           DeviceInfo.androidId=Settings.Secure.getString(c.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
    	SettingsStore ss=new SettingsStore(c,c.getSharedPreferences("BurningSkySettings", Context.MODE_PRIVATE));
        // The default "0none" starts with "0", so a missing key fails the test below.
        String bossId=ss.getString("boss", "0none");
    	// True only when the first character is "1" and the rest equals the current ANDROID_ID, so
    	// a value saved on a device with a different id does not match.
    	if(bossId.substring(0,1).equals("1") && bossId.substring(1).equals(DeviceInfo.androidId))
    	{
    		return true;
    	}
    	return false;
    }

    public static void setGameMode(GameMode gameMode)
    {
            GameProgress.gameMode = gameMode;
    }

    /**
     * Builds an instance without loading anything; level starts at 1 and the static fields keep
     * whatever they hold.
     */
    public GameProgress()
    {
    }
    
    public GameProgress(Activity activity)
    {
        // Only the first Activity-taking instance per process reads storage; later ones keep level
        // at its default of 1 and get no preferences object.
        if(!loaded)
        {
        	this.preferences = new SettingsStore(activity, activity.getSharedPreferences("BurningSkySettings", Context.MODE_PRIVATE));
        	// The stored "parsed" flag makes the migration below run at most once per preferences
        	// file.
        	boolean parsed=preferences.getBoolean("parsed", false);
            if(!parsed)
            {
            	//migrate the old prefs to new
            	try
	        	{
	            	SharedPreferences s=activity.getSharedPreferences("BurningSkySettings", Context.MODE_PRIVATE);
	            	// Each key is read from the raw SharedPreferences and re-written through the
	            	// SettingsStore editor, with the current static value as the fallback when the
	            	// key is absent.
	            	SharedPreferences.Editor e=preferences.edit();
	            	e.putInt("hi_score", s.getInt("hi_score", hiScore));
	            	e.putInt("total_score", s.getInt("total_score", totalScore));
	            	e.putInt("total_enemies_destroyed", s.getInt("total_enemies_destroyed", totalEnemiesDestroyed));
	            	e.putBoolean("extra_version", s.getBoolean("extra_version", extraVersion));
	            	e.putBoolean("sound", s.getBoolean("sound", sound));
	            	e.putBoolean("music", s.getBoolean("music", music));
	            	e.putBoolean("vibration", s.getBoolean("vibration", vibration));
	            	e.putInt("background", s.getInt("background", 0));
	            	e.putInt("foreground", s.getInt("foreground", 0));
	            	e.putInt("matches_arcade", s.getInt("matches_arcade", matchesArcade));
	            	e.putInt("matches_rush", s.getInt("matches_rush", matchesRush));
	            	
	            	e.putFloat("mission_1", s.getFloat("mission_1", mission1));
	            	e.putFloat("mission_2", s.getFloat("mission_2", mission2));
	            	e.putFloat("mission_3", s.getFloat("mission_3", mission3));
	            	e.putFloat("mission_4", s.getFloat("mission_4", mission4));
	            	e.putFloat("mission_5", s.getFloat("mission_5", mission5));
	             	// Missions 6 and 7 are copied only when the in-memory value is already 100,
	             	// matching how they are saved and loaded.
	             	if(mission6==100)
	            	{
	            		e.putFloat("mission_6", s.getFloat("mission_6", mission6));
	            	}
	            	if(mission7==100)
	            	{
	            		e.putFloat("mission_7", s.getFloat("mission_7", mission7));
	            	}
	            	e.putFloat("mission_8", s.getFloat("mission_8", mission8));
	            	e.putFloat("mission_9", s.getFloat("mission_9", mission9));
	            	e.putFloat("mission_10", s.getFloat("mission_10", mission10));
	            	e.putFloat("mission_11", s.getFloat("mission_11", mission11));
	            	e.putFloat("mission_12", s.getFloat("mission_12", mission12));
	            	e.putFloat("mission_13", s.getFloat("mission_13", mission13));
	            	e.putFloat("mission_14", s.getFloat("mission_14", mission14));
	            	e.putFloat("mission_15", s.getFloat("mission_15", mission15));
	            	e.putFloat("mission_16", s.getFloat("mission_16", mission16));
	            	e.putFloat("mission_17", s.getFloat("mission_17", mission17));
	            	e.putFloat("mission_18", s.getFloat("mission_18", mission18));
	            	e.putFloat("mission_19", s.getFloat("mission_19", mission19));
	            	e.putFloat("mission_20", s.getFloat("mission_20", mission20));
	            	e.putFloat("mission_21", s.getFloat("mission_21", mission21));
	
	            	e.commit();
				}
				catch(Exception ee)
				{
					ee.printStackTrace();
				}
				// Sits outside the try, so the flag is set even when the copy above throws, and
				// the migration is not attempted again.
				this.preferences.edit().putBoolean("parsed", true).commit();
			}
            // Defaults the mode to ARCADE only if nothing set it earlier in the process.
            if(gameMode==null)
                    gameMode = GameMode.ARCADE;
            sound = preferences.getBoolean("sound", true);
            music = preferences.getBoolean("music", true);
            vibration = preferences.getBoolean("vibration", true);
            hiScore = preferences.getInt("hi_score", 0);
            totalScore = preferences.getInt("total_score", 0);
            totalEnemiesDestroyed = preferences.getInt("total_enemies_destroyed", 0);
            extraVersion = preferences.getBoolean("extra_version", false);
            matchesArcade = preferences.getInt("matches_arcade", 0);
            matchesRush = preferences.getInt("matches_rush", 0);
            firstRun=preferences.getBoolean("first_run", true);
            rated=preferences.getBoolean("rated", false);
            bossId=preferences.getString("boss", "0android_id");
            background=preferences.getInt("background", 0);

            mission1=preferences.getFloat("mission_1", 0f);
            mission2=preferences.getFloat("mission_2", 0f);
            mission3=preferences.getFloat("mission_3", 0f);
            mission4=preferences.getFloat("mission_4", 0f);
            mission5=preferences.getFloat("mission_5", 0f);//score 500 in one round
        	// Missions 6 and 7 are restored only when stored as complete; any other stored value
        	// leaves the in-memory value as it was.
        	if(preferences.getFloat("mission_6", 0f)==100)
        	{
        		mission6=100f;
			}
        	if(preferences.getFloat("mission_7", 0f)==100)
        	{
        		mission7=100f;
			}
        	mission8=preferences.getFloat("mission_8", 0f);
            mission9=preferences.getFloat("mission_9", 0f);
            mission10=preferences.getFloat("mission_10", 0f);
            mission11=preferences.getFloat("mission_11", 0f);
            mission12=preferences.getFloat("mission_12", 0f);
            mission13=preferences.getFloat("mission_13", 0f);
            mission14=preferences.getFloat("mission_14", 0f);
            mission15=preferences.getFloat("mission_15", 0f);
            mission16=preferences.getFloat("mission_16", 0f);
            mission17=preferences.getFloat("mission_17", 0f);
            mission18=preferences.getFloat("mission_18", 0f);
            mission19=preferences.getFloat("mission_19", 0f);
            mission20=preferences.getFloat("mission_20", 0f);
            mission21=preferences.getFloat("mission_21", 0f);

            // Starts a fresh session hit count and level multiplier; score is not reset here.
            hits = 0;
            this.level = 1;
            loaded=true;
        }
    }
    /**
     * Completes mission 18 when an arcade count is exactly 15, or mission 19 when a non-arcade
     * count is exactly 20; any other count, or a mission already complete, returns false, and
     * nothing is saved here.
     */
    public final boolean checkSpecialMatch(Context c,final GameMode gameMode, int matches)
    {
		if(gameMode==GameMode.ARCADE)
    	{
    		if(mission18<100 && matches==15)
    		{
    			mission18=100;
    			message=c.getString(R.string.mission18);
    		}
    		else
    		{
    			return false;
    		}
    	}
    	else
    	{
    		if(mission19<100 && matches==20)
    		{
    			mission19=100;
    			message=c.getString(R.string.mission19);
    		}
    		else
    		{
    			return false;
    		}
    	}
		return true;
    }
    
    public static void saveProgress(Context c)
    {
    	SettingsStore ss=new SettingsStore(c,c.getSharedPreferences("BurningSkySettings", Context.MODE_PRIVATE));
    	SharedPreferences.Editor s = ss.edit();
        // The high score only moves up, and only for a positive session score: hiScore 400 with
        // score 450 saves 450, while score 0 leaves it as is.
        if(GameProgress.score>0 && GameProgress.score>hiScore)
            hiScore = score;
        // Only progress keys are written here; sound, music and vibration go through saveSettings.
        s.putInt("hi_score", hiScore);
        s.putInt("total_score", totalScore);
        s.putInt("total_enemies_destroyed", totalEnemiesDestroyed);
        s.putBoolean("extra_version", extraVersion);
        s.putInt("matches_arcade", matchesArcade);
        s.putInt("matches_rush", matchesRush);
        s.putBoolean("first_run", firstRun);
        s.putBoolean("rated", rated);
        
        s.putFloat("mission_1", mission1);
       	s.putFloat("mission_2", mission2);
       	s.putFloat("mission_3", mission3);
       	s.putFloat("mission_4", mission4);
       	s.putFloat("mission_5", mission5);//score 500 in one round
	   	// Progress below 100 on missions 6 and 7 stays in memory only; just the value 100 is
	   	// written.
	   	if(mission6==100)
	   	{
	   		s.putFloat("mission_6", mission6);
		}
	   	if(mission7==100)
	   	{
	   		s.putFloat("mission_7", mission7);
		}
	   	s.putFloat("mission_8", mission8);
	   	s.putFloat("mission_9", mission9);
	   	s.putFloat("mission_10", mission10);
	   	s.putFloat("mission_11", mission11);
	   	s.putFloat("mission_12", mission12);
	   	s.putFloat("mission_13", mission13);
	   	s.putFloat("mission_14", mission14);
	   	s.putFloat("mission_15", mission15);
	   	s.putFloat("mission_16", mission16);
	   	s.putFloat("mission_17", mission17);
	   	s.putFloat("mission_18", mission18);
	   	s.putFloat("mission_19", mission19);
	   	s.putFloat("mission_20", mission20);
	   	s.putFloat("mission_21", mission21);
        
        
        // commit on a SharedPreferences.Editor writes synchronously and returns whether it
        // succeeded.
        s.commit();
    }
    
    public static void saveSettings(Context c)
    {
    	SettingsStore ss=new SettingsStore(c,c.getSharedPreferences("BurningSkySettings", Context.MODE_PRIVATE));
    	SharedPreferences.Editor s =ss.openEditor();
        s.putBoolean("sound", sound);
        s.putBoolean("music", music);
        s.putBoolean("vibration", vibration);
        s.commit();
    }
    /**
     * advance the mode missions (6 and 8 for arcade, 7 and 9 for rush) and mission 10
     * called at the end of a match
     * @return boolean is a mission completed
     */
	public final boolean checkModeMissions(Context c, boolean lostAny, GameMode gm)
	{
		boolean missionCompleted=false;
		// The two mode tests are separate ifs, so a mode that is neither ARCADE nor RUSH advances
		// only mission 10.
		if(gm==GameMode.ARCADE)
		{
		    // Each test checks below 100 before adding, so a finished mission is never pushed past
		    // 100, and the sum is compared exactly: 20 per arcade match completes mission 6 after
		    // 5 matches, and 4 per match completes mission 8 after 25.
		    if(mission6<100 && (mission6+=20f)==100)
		    {
	    		message=c.getString(R.string.mission6);
	    		saveProgress(c);
	    		missionCompleted=true;
		    }
		    if(mission8<100 && (mission8+=4f)==100)
	    	{
		    	message=c.getString(R.string.mission8);
		    	saveProgress(c);
		    	missionCompleted=true;
	    	}
		}
		if(gm==GameMode.RUSH)
		{
		    // Rush mirrors arcade: mission 7 after 5 rush matches, mission 9 after 25.
		    if(mission7<100 && (mission7+=20f)==100)
		    {
	    		message=c.getString(R.string.mission7);
	    		saveProgress(c);
	    		missionCompleted=true;
		    }
		    if(mission9<100 && (mission9+=4f)==100)
		    {
		    	message=c.getString(R.string.mission9);
		    	saveProgress(c);
		    	missionCompleted=true;
		    }
		}
		// Advances in either mode, but only when lostAny is true; at 2 per match it completes
		// after 50 such matches.
		if(lostAny && mission10<100 && (mission10+=2f)==100)
	    {
    		message=c.getString(R.string.mission10);
	    	saveProgress(c);
	    	missionCompleted=true;
	    }
		// Progress has already been saved for each completion, and when several complete in one
		// call message holds the last one.
		return missionCompleted;
	}
	public final boolean checkComboMission(Context c, boolean turret, boolean comet,boolean meteor, boolean airship)
	{
	    // All four flags must be true in the same call; completion is not saved here.
	    if(mission15<100 && turret && comet&& meteor&& airship)
	    {
	    		mission15=100;
	    		message=c.getString(R.string.mission15);
	    		return true;
	    }
		return false;
	}

	/**
	 * update high score and save the progress
	 */
	public final void updateHiScore(Context c)
	{
		if(hiScore<score)
		{
			hiScore=score;
        }
		// Saves all progress, and saveProgress repeats the high-score check.
		saveProgress(c);
	}
    /**
     * complete mission 20 if it is not done yet
     * @return boolean is a mission completed
     */
	 public final boolean checkTutorialMission(Context c, boolean lostAny)
	 {
			// Completes and saves on the first call while mission 20 is below 100; every later
			// call returns false.
			if(mission20<100)
			{
				mission20=100f;
				message=c.getString(R.string.mission20);
				saveProgress(c);
				return true;
			}
			return false;
	 }

    /**
    * check the score 1000 mission
    * @return boolean is a mission completed
    */
    public final boolean checkScoreMission(Context c, boolean lostAny)
    {
		// Needs a session score of at least 1000 with lostAny false; not saved here.
		if(mission14<100 && score>=1000 && !lostAny)
	    {
			mission14=100;
			message=c.getString(R.string.mission14);
			return true;
		}
        return false;
    }
    public final boolean checkEnemyMissions(Context c,Sprite s)
    {
    	boolean missionComplete=false;
    	// Each call counts one destroyed enemy toward several tallies at different rates: 4 per
    	// kill finishes mission 1 after 25 kills, 1 per kill mission 2 after 100, and 0.5 per kill
    	// mission 21 after 200.
    	if(mission1<100f)
    	{
    		mission1+=4.0f;
    		if(mission1==100f)
    		{
    			message=c.getString(R.string.mission1);
    			missionComplete=true;
    		}
    	}
    	if(mission2<100f)
    	{
    		mission2+=1.0f;
    		if(mission2==100f)
    		{
    			message=c.getString(R.string.mission2);
    			missionComplete=true;
    		}
    	}
    	if(mission21<100f)
    	{
    		mission21+=0.5f;
    		if(mission21==100f)
    		{
    			message=c.getString(R.string.mission21);
    			missionComplete=true;
    		}
    	}
    	if(mission3<100f)
    	{
    		// 0.2 and 0.1 are not exact in binary floating point, so these two use >= instead of
    		// ==; they finish after roughly 500 and 1000 kills.
    		mission3+=0.2f;
    		if(mission3>=100f)
    		{
    			message=c.getString(R.string.mission3);
    			missionComplete=true;
    		}
    	}
    	if(mission4<100f)
    	{
    		mission4+=0.1f;
    		if(mission4>=100f)
    		{
    			message=c.getString(R.string.mission4);
    			missionComplete=true;
    		}
    	}
    	// Missions 16 and 17 advance 4 per kill only for ShooterSprite and Launcher sprites, so
    	// each needs 25 such kills.
    	if(s instanceof ShooterSprite && mission16<100f)
    	{
    		mission16+=4.0f;
    		if(mission16==100f)
    		{
    			message=c.getString(R.string.mission16);
    			missionComplete=true;
    		}
    	}
    	if(s instanceof Launcher && mission17<100f)
    	{
    		mission17+=4.0f;
    		if(mission17==100f)
    		{
    			message=c.getString(R.string.mission17);
    			missionComplete=true;
    		}
    	}
		// Nothing here is saved; several missions can complete in one call, and message then holds
		// the last in the order above.
		return missionComplete;
    }

	public final int getLevel()
    {
            return this.level;
    }

    public final void setLevel(int value)
    {
            this.level = value;
    }
    /**
     * Counts 20 of the 21 missions, leaving out mission 20; with missions 1, 5 and 20 complete it
     * returns 2.
     */
    public static int countCompletedMissions()
    {
    	int count=0;
    	if(mission1>=100f)
    	{
    		count++;
    	}
    	if(mission2>=100f)
    	{
    		count++;
    	}
    	if(mission3>=100f)
    	{
    		count++;
    	}
    	if(mission4>=100f)
    	{
    		count++;
    	}
    	if(mission5>=100f)
    	{
    		count++;
    	}
    	if(mission6>=100f)
    	{
    		count++;
    	}
    	if(mission7>=100f)
    	{
    		count++;
    	}
    	if(mission8>=100f)
    	{
    		count++;
    	}
    	if(mission9>=100f)
    	{
    		count++;
    	}
    	if(mission10>=100f)
    	{
    		count++;
    	}
    	if(mission11>=100f)
    	{
    		count++;
    	}
    	if(mission12>=100f)
    	{
    		count++;
    	}
    	if(mission13>=100f)
    	{
    		count++;
    	}
    	if(mission14>=100f)
    	{
    		count++;
    	}
    	if(mission15>=100f)
    	{
    		count++;
    	}
    	if(mission16>=100f)
    	{
    		count++;
    	}
    	if(mission17>=100f)
    	{
    		count++;
    	}
    	if(mission18>=100f)
    	{
    		count++;
    	}
    	if(mission19>=100f)
    	{
    		count++;
    	}
    	if(mission21>=100f)
    	{
    		count++;
    	}
    	return count;
    }

	/**
     * check the match count missions, mission12 (arcade) and mission13 (rush)
     * @return boolean is a mission completed
     */
	public final boolean checkMatchMissions(Context c,GameMode gameMode, int matches)
	{
		if(gameMode==GameMode.ARCADE)
		{
	        // Uses >= so a count that passes the threshold between checks still completes; any
	        // non-ARCADE mode takes the rush branch at 80, and nothing is saved here.
	        if(mission12<100 && matches>=150)
	        {
	        	mission12=100;
        		message=c.getString(R.string.mission12);
        		return true;
	        }
		}
		else
		{
	        if(mission13<100 && matches>=80)
	        {
	        	mission13=100;
        		message=c.getString(R.string.mission13);
        		return true;
	        }
		}
		return false;
	}
    public final boolean checkScore500Mission(Context c)
    {
		// Completes once the session score reaches 500; not saved here.
		if(!(mission5==100) && score>=500)
	    {
	    	mission5=100;
    		message=c.getString(R.string.mission5);
    		return true;
	    }
        return false;
    }

	/**
	 * Set only by the Activity constructor on the first load; null on every other instance.
	 */
	private SharedPreferences preferences;

	public static String getMissionSummary(Activity a)
	{
		int missions=0;
		// The denominator is fixed at 20, matching the same 20 missions that
		// countCompletedMissions counts; 7 complete gives "7/20 " followed by the localized
		// missions word.
		int total=20;

		if(mission1>=100f)
    	{
			missions++;
    	}
		if(mission2>=100f)
    	{
			missions++;
    	}
		if(mission3>=100f)
    	{
			missions++;
    	}
		if(mission4>=100f)
    	{
			missions++;
    	}
		if(mission5>=100f)
    	{
			missions++;
    	}
		if(mission6>=100f)
    	{
			missions++;
    	}
		if(mission7>=100f)
    	{
			missions++;
    	}
		if(mission8>=100f)
    	{
			missions++;
    	}
		if(mission9>=100f)
    	{
			missions++;
    	}
		if(mission10>=100f)
    	{
			missions++;
    	}
		if(mission11>=100f)
    	{
			missions++;
    	}
		if(mission12>=100f)
    	{
			missions++;
    	}
		if(mission13>=100f)
    	{
			missions++;
    	}
		if(mission14>=100f)
    	{
			missions++;
    	}
		if(mission15>=100f)
    	{
			missions++;
    	}
		if(mission16>=100f)
    	{
			missions++;
    	}
		if(mission17>=100f)
    	{
			missions++;
    	}
		if(mission18>=100f)
    	{
			missions++;
    	}
		if(mission19>=100f)
    	{
			missions++;
    	}
		if(mission21>=100f)
    	{
			missions++;
    	}
		return missions+"/"+total+" "+a.getString(R.string.missions);
	}
}

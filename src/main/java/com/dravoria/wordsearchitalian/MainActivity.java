package com.dravoria.wordsearchitalian;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.g;
import com.google.android.gms.games.c_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

/**
 * Hosts both the main menu and the game in the single R.id.main layout. Switching between them
 * only toggles view visibility, with gameState tracking which one is showing.
 */
public class MainActivity extends com.google.a.a.a.a_2 implements View.OnTouchListener {
	
	TextView titleText; 	
	
	TextView wordLabel1; 
	TextView wordLabel2; 
	TextView wordLabel3; 
	TextView wordLabel4; 
	TextView wordLabel5; 
	TextView wordLabel6; 
	TextView wordLabel7; 	
	TextView wordLabel8; 
	TextView wordLabel9; 
	TextView wordLabel10; 
	TextView wordLabel11; 
	TextView wordLabel12; 
	TextView wordLabel13; 
	TextView wordLabel14; 
	TextView wordLabel15; 
	TextView wordLabel16; 
	
	TextView endScoreText;  
	TextView endRecordText; 
	
	RelativeLayout bannerLayout; 
	AdView adView;

	Button newGameButton; 
	Button menuButton; 
	
	Dialog endGameDialog;
	Dialog exitDialog;
	int exitDialogSize;
	
	SharedPreferences prefs;
	
	ArrayList<String> wordList; 
	int wordCount;
	
	long startTime; 
	long pauseTime; 
	int elapsedSeconds; 
	
	BillingHelper billing; 
	private g interstitialAd;
	
	/**
	 * 0 while the menu is showing (set by showMenu) and 1 during a game (set by showGame).
	 * onBackPressed branches on it.
	 */
	public int gameState = 0;
	public String wordsFile = "en.txt";
	
	TextView topicLabel, difficultyLabel, timerText, scoreText, hintText;
	ImageView topicImage, topicLeftArrow, topicRightArrow, difficultyLeftArrow, difficultyRightArrow, buyImage; 	
	Button startButton, highScoresButton; 	
	BoardView boardView;
	RelativeLayout topBar, wordsPanel;
	
	Random random;
	//random number used for picking words from the list
    Handler handler = new Handler();
	//timer
	
	final int purchaseRequestCode = 5000;
	final int leaderboardRequestCode = 5001;
	boolean pendingLeaderboard = false;
	final String adUnitId = "ca-app-pub-0000000000000000/0000000000"; 
	/**
	 * On the menu, the rate prompt appears only once PLAY_COUNT has reached this value and no rate
	 * choice is stored.
	 */
	int exitPromptPlays = 2;
			
	/**
	 * Read by setupAds, buildGameLayout, showMenu and the interstitial methods, so onCreate must
	 * set it from BUY before any of them run.
	 */
	public Boolean adsRemoved = false; 
	public Boolean adsHidden = false; 
		
	public MainActivity()	{
		random = new Random();
	}
	
	//menu tap listener
	public boolean onTouch(View v, MotionEvent e) {
		//touch down or touch up?
		if(e.getAction()==MotionEvent.ACTION_DOWN) {
			
		}
		else if(e.getAction()==MotionEvent.ACTION_UP) {
			//which icon?
			switch(v.getId()) {
			// The switch values are the ids handed out by ++miscId in buildMenuLayout: 4 and 5 are
			// the topic arrows, 7 and 8 the difficulty arrows, 9 start, 10 high scores and 11 the
			// buy icon. Adding a new left wrap here uses topicCount, so 0 - 1 + 10 gives 9 % 10 =
			// 9 with ten topics. The right wrap uses topicNames.length, and the two only agree
			// when topicCount equals the topic_array length.
			case 4: 
				//left topic select
				GameConfig.topicIndex = (GameConfig.topicIndex - 1 + GameConfig.topicCount) % GameConfig.topicCount;
				updateTopicView();
				
				break;
			case 5: 
				//right topic select
				GameConfig.topicIndex = (GameConfig.topicIndex + 1) % GameConfig.topicNames.length;
	        	updateTopicView();
				
				break; 
			// Adding the length before the modulo keeps a step left from index 0 non-negative: (0
			// - 1 + 3) % 3 = 2.
			case 7: 
				//left difficulty select 
				GameConfig.difficultyIndex = (GameConfig.difficultyIndex - 1 + GameConfig.difficultyNames.length) % GameConfig.difficultyNames.length;
	        	updateDifficultyView(); 
				 
				break;
			case 8: 
				//right difficulty select
				GameConfig.difficultyIndex = (GameConfig.difficultyIndex + 1) % GameConfig.difficultyNames.length;
	        	updateDifficultyView();
				 
				break; 
			case 9: 
				//start button
				startGame();
				break; 
			case 10: 
				openLeaderboard();
				break; 
			case 11:
				confirmRemoveAds();
				break; 
			}			
			
		}
		// Every touch on every registered view is consumed, so ACTION_UP always reaches this
		// listener. The two labels (ids 3 and 6) are registered too but match no case, so taps on
		// them do nothing.
		return true; 
	}

	
	//start the leaderboard view
	private void showLeaderboard() {
		// The difficulty index must be 0 to 2. Any other value leaves the resource id at 0 for
		// getString.
		int leaderboardResourceId = 0; 
	    if(GameConfig.difficultyIndex == 0) {
	    	leaderboardResourceId = R.string.leaderboard_easy; 
	    }
	    else if(GameConfig.difficultyIndex == 1) {
	    	leaderboardResourceId = R.string.leaderboard_normal; 
	    }
	    else if(GameConfig.difficultyIndex == 2) {
	    	leaderboardResourceId = R.string.leaderboard_hard; 
	    }
		// The result comes back with request code 5001 through onActivityResult, which offers it
		// to the billing helper first.
		startActivityForResult(c_2.k.a(T(), 
				getString(leaderboardResourceId)), leaderboardRequestCode);
	}
	
	//callback from the games base class: show the leaderboard if one was requested
	@Override
    public void p() {
		// A request made through openLeaderboard is handled here. The stored last score for the
		// current difficulty is submitted first, and only if positive. The board is shown next,
		// and the flag is cleared so the request is served once.
		super.p();
		if(pendingLeaderboard) {
			if(getLastScore() > 0) {
				submitLeaderboardScore(getLastScore());		
			}
			showLeaderboard();
			pendingLeaderboard = false;
		}
    }
    
    //callback from the games base class: drop any pending leaderboard request
	@Override
	public void o() {
		// Clears the pending request so a later p() call cannot open the leaderboard unasked.
		if(pendingLeaderboard) {
			pendingLeaderboard = false;
		}
    }
    
    /**
     * When U() is false, the request is parked in pendingLeaderboard and V() is called. p() then
     * shows the board if the flag is still set, and o() drops it.
     */
    public void openLeaderboard() {
		if (U()) {
			showLeaderboard();			
	    } else {
	    	pendingLeaderboard = true; 
	    	V();
	    }
	}
    
	
	//in-app purchase result
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    Log.d("", "onActivityResult(" + requestCode + "," + resultCode + "," + data); 
	    // Every result, including leaderboard code 5001, goes to the billing helper first. Only
	    // results it reports as unhandled reach the superclass.
	    if (!billing.handleActivityResult(requestCode, resultCode, data)) {	    	
	        // not handled by the billing helper, so pass it on
	        super.onActivityResult(requestCode, resultCode, data);
	    }
	    else { 
	        Log.d("", "onActivityResult handled by IABUtil."); 
	    }	    
	}
	
	/**
	 * Branch order decides what Back does. When com.chartboost.sdk.a_2.a() returns true, the press
	 * is consumed and nothing else happens. On the menu, a built exit dialog toggles. Without one,
	 * the rate prompt shows while RATE_TYPE is 0 and enough games were played; otherwise the
	 * activity finishes normally. During a game, Back always asks for confirmation.
	 */
	@Override 
	public void onBackPressed() {
		//close chartboost if visible
    	if(com.chartboost.sdk.a_2.a()){
    		
    	}
    	else if(gameState == 0) {
    		//show the exit dialog if present
    		if(exitDialog != null) { 
    			if(exitDialog.isShowing()){
	    			exitDialog.dismiss(); 
	    		}
	    		else {
	    			exitDialog.show();  
	    			// The window is sized after show(), so the square exitDialogSize is not
	    			// replaced by the size applied while showing.
	    			exitDialog.getWindow().setLayout(exitDialogSize, exitDialogSize); 
	    		}
    			
    		}
    		else if(getRateType() == 0 && getPlayCount() >= exitPromptPlays) { //none chosen yet   			
    			// Choosing "later" stores RATE_TYPE 0, so this prompt returns on the next Back
    			// press from the menu.
    			confirmExitApp();    			
    		}
    		else { 
    			super.onBackPressed();
    			
    		}
    	}
    	else { 
    		//ask user to confirm quitting the game
    		confirmQuitGame();
    	}    	
    }
	
	/**
	 * Order matters here. adsRemoved must be known before setupAds and buildGameLayout. initConfig
	 * supplies the screen size, typeface and names that every build step reads. buildEndGameDialog
	 * creates newGameButton, which updateTopicView writes to. showMenu touches views from both
	 * builders, so it comes last. billing is created at the end but is used by onActivityResult,
	 * onDestroy and confirmRemoveAds.
	 */
	@Override	
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);           
        
    	// BUY is written as 1 by markPurchased. Any positive value counts as purchased.
    	if(getBuyState() > 0) {
    		adsRemoved = true; 
    	}     	
        
        //Google AdMob 
        setupAds();
        
        initConfig();    	
		//initialises configuration settings
		
		buildMenuLayout();
		//builds all the menu UI elements
		
		buildGameLayout(); 
		//builds all the in-game UI elements - hidden at first 
		
		buildEndGameDialog();
		//builds the end game popup - hidden at first 
	       
		if(adsRemoved == false) {
    		new AppPromo(this).show();
    	}	 
		
		showMenu();
		//currently, always show the main menu at startup 
		
    	//create billing helper for in-app purchases
		billing = new BillingHelper(this);
		billing.connect();
    }
    
	@Override 
    public void onStart() {
    	super.onStart();    	
    	com.chartboost.sdk.a_2.b(this);
    }
    
	@Override 
    public void onStop() {
    	super.onStop();
    	com.chartboost.sdk.a_2.e(this);
    	// The timer stops, and the stop moment is kept so onRestart can leave the time spent away
    	// out of the clock.
    	handler.removeCallbacks(timerTask);
    	pauseTime = System.currentTimeMillis();
    }
    
	@Override 
	public void onResume() {
    	super.onResume();    	
    	com.chartboost.sdk.a_2.c(this);
    }
    
	@Override 
    public void onPause() {
    	super.onPause();
    	com.chartboost.sdk.a_2.d(this);
    }
    
	@Override 
    public void onDestroy() {
    	super.onDestroy();
    	com.chartboost.sdk.a_2.f(this);
    	//clean up the ChartBoost dependency
    	
    	billing.dispose();
		//clean up billing helper
    }
    
	@Override 
    public void onRestart() {
    	super.onRestart();
    	//shift the start time by the time spent stopped
    	startTime = System.currentTimeMillis() - (pauseTime - startTime);
    	// Shifts the start by the time spent stopped. For example, a start at 10,000 ms, a stop at
    	// 70,000 and a restart at 100,000 give a new start of 100,000 - 60,000 = 40,000, so the
    	// clock resumes at 1:00. The timer is reposted only while a round is being played, so a
    	// finished round's clock stays stopped.
    	if(gameState == 1 && !endGameDialog.isShowing()) handler.postDelayed(timerTask, 0);
    }
	
	//initialise the configuration settings
	public void initConfig()	{
		
    	// Screen size in pixels drives every layout size below.
    	Display display = getWindowManager().getDefaultDisplay(); 
    	
    	//get the screen dimensions
		GameConfig.screenHeight = display.getHeight();
		GameConfig.screenWidth = display.getWidth(); 
		// Height over width. 1920/1080 is about 1.78, while 1024/768 is about 1.33. Values of 1.4
		// or less get the compact game layout and may hide the banner.
		GameConfig.screenRatio = (double) GameConfig.screenHeight / GameConfig.screenWidth; 
		Log.i("screen ratio: ", "" + GameConfig.screenRatio); 

		//get the topic names list
		GameConfig.topicNames = getResources().getStringArray(R.array.topic_array);

		//get the levels names list
		GameConfig.difficultyNames = getResources().getStringArray(R.array.difficulty_array);
		
		//set the default topic and difficulty
		GameConfig.topicIndex = 0;
		// Defaults to index 1, the 11x11 grid with 12 words.
		GameConfig.difficultyIndex = 1;
		
		//set the type face for all texts
    	GameConfig.gameTypeface = Typeface.createFromAsset(getAssets(), "miss.ttf");
		
    	//set the topic images
		GameConfig.topicImages = new int[GameConfig.topicCount];
		// Exactly ten entries are written, so topicCount must be at least ten. Index n here must
		// describe the same topic as topic_array entry n, the words file chosen in startGame, the
		// button drawable in updateTopicView and topicColors entry n.
		GameConfig.topicImages[0] = R.drawable.all; 
		GameConfig.topicImages[1] = R.drawable.clothes; 
		GameConfig.topicImages[2] = R.drawable.sport; 
		GameConfig.topicImages[3] = R.drawable.food; 
		GameConfig.topicImages[4] = R.drawable.animals; 
		GameConfig.topicImages[5] = R.drawable.body;
		GameConfig.topicImages[6] = R.drawable.countries;
		GameConfig.topicImages[7] = R.drawable.kitchen;
		GameConfig.topicImages[8] = R.drawable.school;
		GameConfig.topicImages[9] = R.drawable.travel; 		
		
    	//set the topic colours
		GameConfig.topicColors = new int[GameConfig.topicCount];
		// Used as the game top bar colour by updateTopicView.
		GameConfig.topicColors[0] = R.color.yellow; 
		GameConfig.topicColors[1] = R.color.blue; 
		GameConfig.topicColors[2] = R.color.red; 
		GameConfig.topicColors[3] = R.color.orange;
		GameConfig.topicColors[4] = R.color.lightgreen;
		GameConfig.topicColors[5] = R.color.purple;
		GameConfig.topicColors[6] = R.color.blue;
		GameConfig.topicColors[7] = R.color.yellow;
		GameConfig.topicColors[8] = R.color.red;
		GameConfig.topicColors[9] = R.color.green;
		
	}
	
	//build the main menu UI elements
   	public void buildMenuLayout()	{
	   	//will build and size all pieces for the main menu according to screen dimensions
	   	RelativeLayout mainLayout = findViewById(R.id.main);

	   	//ready some view ids for reuse
	   	int miscId = 0; 
	   	
	   	//reusable measure variables
	   	int width, height, mtop, mbottom, mleft, mright;
	   	// Everything below scales with the screen. At 1920x1080, title and button heights are 128
	   	// px, the main text 73 px, the icon 96 px, the label width 360 px and the logo 295 px.
	   	int screenHeight = GameConfig.screenHeight;
	   	int screenWidth = GameConfig.screenWidth;
	   	
	   	//variables for all elements of interest
	   	int titleTextSize;
	   	int titleTopMargin;
	   	int titleBottomMargin; 
		int buttonHeight;
	   	int iconSize;
	   	int mainTextSize;
	   	int labelWidth;
	   	int arrowWidth;
	   	int arrowHeight;
	   	int labelMarginVert;
	   	int labelMarginBot;	   	
	   	int playButtonTop;
	   	int buttonWidth;
	   	int logoSize;
	   	int logoBottomMargin;
	   	int buyMargin;
	   	
	 		//set sizes for all elements		
	 		titleTextSize = screenHeight / 15; 
		   	titleTopMargin = screenHeight / 15; 
		   	titleBottomMargin = screenHeight/30; 
			buttonHeight = screenHeight / 15;
		   	iconSize = screenHeight / 20;
		   	mainTextSize = screenHeight / 26;
		   	labelWidth = screenWidth / 3;
		   	arrowWidth = screenHeight / 16;
		   	arrowHeight = screenHeight / 24;
			labelMarginVert = screenHeight / 50;
			labelMarginBot = screenHeight / 20; 
		   	playButtonTop = screenHeight / 25; 
		   	
		   	// 63% of the width, which is 680 px on a 1080 px screen.
		   	buttonWidth = (int) (screenWidth * .63); 
		   	logoSize = (screenHeight * 2) / 13;
		   	logoBottomMargin = screenHeight / 25;
		   	
		   	// A fifth of the icon size, so 19 px when the icon is 96 px.
		   	buyMargin = iconSize / 5; 
	   	
 		
			//views
			titleText = new TextView(this);		
			// Ids 1 to 11 are assigned strictly in this order, and onTouch switches on them.
			// Inserting, removing or reordering a view here shifts the ids the switch expects.
			titleText.setId(++miscId); 
	
			topicImage = new ImageView(this); 
			topicImage.setId(++miscId); 
	
			topicLabel = new TextView(this);
			topicLabel.setId(++miscId);
			
			topicLeftArrow = new ImageView(this);
			topicLeftArrow.setId(++miscId);
			
			topicRightArrow = new ImageView(this);
			topicRightArrow.setId(++miscId);
	
			difficultyLabel = new TextView(this);
			difficultyLabel.setId(++miscId);
			
			difficultyLeftArrow = new ImageView(this);
			difficultyLeftArrow.setId(++miscId);

			difficultyRightArrow = new ImageView(this);
			difficultyRightArrow.setId(++miscId);
			
			startButton = new Button(this);
			startButton.setId(++miscId);
			
			highScoresButton = new Button(this); 
			highScoresButton.setId(++miscId);
			
			buyImage = new ImageView(this); 
			buyImage.setId(++miscId); 
			
			
			
			//size all views
			//title
			width = LayoutParams.WRAP_CONTENT;
	   		height = LayoutParams.WRAP_CONTENT;
	   		mtop = titleTopMargin;
	   		mbottom = titleBottomMargin;
	   		mleft = 0;
	   		mright = 0;
	   
	   		titleText.setText(R.string.app_name);
	   		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
	   		titleText.setTextColor(getResources().getColor(R.color.brown)); 
	   		titleText.setTypeface(GameConfig.gameTypeface);
			
			//margins and rules for the title
	   		RelativeLayout.LayoutParams titleLayout = new RelativeLayout.LayoutParams(width,height);
			titleLayout.setMargins(mleft, mtop, mright, mbottom);
			titleLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			titleLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
			titleText.setLayoutParams(titleLayout);
			
			//logo
			width = logoSize;
			height = logoSize;
			mtop = 0;
	   		mbottom = logoBottomMargin;
	   		mleft = 0;
	   		mright = 0;
			
			topicImage.setImageResource(R.drawable.all);
			
			//set all appropriate rules for the logo
			RelativeLayout.LayoutParams logoLayout = new RelativeLayout.LayoutParams(width,height);
			logoLayout.setMargins(mleft, mtop, mright, mbottom);
			logoLayout.addRule(RelativeLayout.BELOW, titleText.getId());
			logoLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
			topicImage.setLayoutParams(logoLayout);
			 
			//topic label
			width = labelWidth;
			
			height = LayoutParams.WRAP_CONTENT; 
			mtop = 0;
	   		mbottom = labelMarginBot;
	   		mleft = labelMarginVert;
	   		mright = labelMarginVert;
			
			
	
			// Shows the topic chosen in initConfig. Later changes go through updateTopicView.
			topicLabel.setText(GameConfig.topicNames[GameConfig.topicIndex]);
			topicLabel.setGravity(Gravity.CENTER);
			topicLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainTextSize);
			topicLabel.setTextColor(getResources().getColor(R.color.brown)); 
			topicLabel.setTypeface(GameConfig.gameTypeface);
			topicLabel.setOnTouchListener(this);
	
			//set all appropriate rules for the topic label
			RelativeLayout.LayoutParams topicDescLayout = new RelativeLayout.LayoutParams(width,height);
			topicDescLayout.setMargins(mleft, mtop, mright, mbottom);
	
			topicDescLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
			topicDescLayout.addRule(RelativeLayout.BELOW, topicImage.getId());
	
			topicLabel.setLayoutParams(topicDescLayout);
			
			//topic left arrow
			width = arrowWidth;
			height = arrowHeight;
			mtop = 0;
	   		mbottom = 0;
	   		mleft = 0;
	   		mright = 0;
	
			topicLeftArrow.setOnTouchListener(this);
			topicLeftArrow.setImageResource(R.drawable.arrow_left); 
			topicLeftArrow.setAlpha(200); 
			
			//set all appropriate rules for left arrow
			RelativeLayout.LayoutParams arrowLeftLayout = new RelativeLayout.LayoutParams(width,height);
			arrowLeftLayout.setMargins(mleft, mtop, mright, mbottom);
			// The arrows sit beside the label, and the label's side margins (labelMarginVert) keep
			// the gap between them.
			arrowLeftLayout.addRule(RelativeLayout.LEFT_OF, topicLabel.getId());
			arrowLeftLayout.addRule(RelativeLayout.BELOW, topicImage.getId());
	
			topicLeftArrow.setLayoutParams(arrowLeftLayout);
			
			//topic right arrow
			width = arrowWidth;
			height = arrowHeight;
			mtop = 0;
	   		mbottom = 0;
	   		mleft = 0;
	   		mright = 0;
	
			topicRightArrow.setOnTouchListener(this);
			topicRightArrow.setImageResource(R.drawable.arrow_right); 
			topicRightArrow.setAlpha(200); 
	
			//set all appropriate rules for right arrow
			RelativeLayout.LayoutParams arrowRightLayout = new RelativeLayout.LayoutParams(width,height);
			arrowRightLayout.setMargins(mleft, mtop, mright, mbottom);
			arrowRightLayout.addRule(RelativeLayout.RIGHT_OF, topicLabel.getId());
			arrowRightLayout.addRule(RelativeLayout.BELOW, topicImage.getId());
	
			topicRightArrow.setLayoutParams(arrowRightLayout);
			
			//difficulty label
			width = labelWidth;
			
			height = LayoutParams.WRAP_CONTENT; 
			mtop = 0;
	   		mbottom = labelMarginBot;
	   		mleft = labelMarginVert;
	   		mright = labelMarginVert;
	
			difficultyLabel.setText(GameConfig.difficultyNames[GameConfig.difficultyIndex]);
			difficultyLabel.setGravity(Gravity.CENTER);
			difficultyLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainTextSize);
			difficultyLabel.setTextColor(getResources().getColor(R.color.brown)); 
			difficultyLabel.setTypeface(GameConfig.gameTypeface);
			difficultyLabel.setOnTouchListener(this);
	
			//set all appropriate rules for the difficulty label
			RelativeLayout.LayoutParams difficultyDescLayout = new RelativeLayout.LayoutParams(width,height);
			difficultyDescLayout.setMargins(mleft, mtop, mright, mbottom);
	
			difficultyDescLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
			difficultyDescLayout.addRule(RelativeLayout.BELOW, topicLabel.getId());
	
			difficultyLabel.setLayoutParams(difficultyDescLayout);
			
			//difficulty left arrow
			width = arrowWidth;
			height = arrowHeight;
			mtop = 0;
	   		mbottom = 0;
	   		mleft = 0;
	   		mright = 0;
	
			difficultyLeftArrow.setOnTouchListener(this);
			difficultyLeftArrow.setImageResource(R.drawable.arrow_left); 
			difficultyLeftArrow.setAlpha(200); 
			
			//set all appropriate rules for left arrow
			RelativeLayout.LayoutParams arrowLeftLayout2 = new RelativeLayout.LayoutParams(width,height);
			arrowLeftLayout2.setMargins(mleft, mtop, mright, mbottom);
			arrowLeftLayout2.addRule(RelativeLayout.LEFT_OF, difficultyLabel.getId());
			arrowLeftLayout2.addRule(RelativeLayout.BELOW, topicLabel.getId());
	
			difficultyLeftArrow.setLayoutParams(arrowLeftLayout2);
			
			//difficulty right arrow
			width = arrowWidth;
			height = arrowHeight;
			mtop = 0;
	   		mbottom = 0;
	   		mleft = 0;
	   		mright = 0;
	
			difficultyRightArrow.setOnTouchListener(this);
			difficultyRightArrow.setImageResource(R.drawable.arrow_right); 
			difficultyRightArrow.setAlpha(200); 
	
			//set all appropriate rules for right arrow
			RelativeLayout.LayoutParams arrowRightLayout2 = new RelativeLayout.LayoutParams(width,height);
			arrowRightLayout2.setMargins(mleft, mtop, mright, mbottom);
			arrowRightLayout2.addRule(RelativeLayout.RIGHT_OF, difficultyLabel.getId());
			arrowRightLayout2.addRule(RelativeLayout.BELOW, topicLabel.getId());
	
			difficultyRightArrow.setLayoutParams(arrowRightLayout2);
			
			//start button
			width = buttonWidth;
			height = buttonHeight;
			mtop = playButtonTop;
	   		mbottom = 0;
	   		mleft = 0;
	   		mright = 0;
	
			startButton.setText(R.string.start_game);
			startButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainTextSize);
			startButton.setTypeface(GameConfig.gameTypeface);
			startButton.setTextColor(getResources().getColor(R.color.white)); 
		
			// Padding and minimum sizes are zeroed so the fixed buttonHeight, not the default
			// button minimum, sets the height.
			startButton.setPadding(0, 0, 0, 0);
			startButton.setMinHeight(0);
			startButton.setMinWidth(0);
		
			startButton.setOnTouchListener(this);
			
			// Matches topic 0. updateTopicView swaps this background whenever the topic changes.
			startButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button10_normal));
			
			//set all appropriate rules for the start button
	   		RelativeLayout.LayoutParams startLayout = new RelativeLayout.LayoutParams(width,height);
			startLayout.setMargins(mleft, mtop, mright, mbottom);
			startLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
			startLayout.addRule(RelativeLayout.BELOW, difficultyLabel.getId());
	
			startButton.setLayoutParams(startLayout);
			
			//high scores button
			width = buttonWidth;
			height = buttonHeight;
			mtop = playButtonTop;
	   		mbottom = 0;
	   		mleft = 0;
	   		mright = 0;
	
			highScoresButton.setText(R.string.high_scores);
			highScoresButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainTextSize);
			highScoresButton.setTypeface(GameConfig.gameTypeface);
			highScoresButton.setTextColor(getResources().getColor(R.color.white)); 
		
			highScoresButton.setPadding(0, 0, 0, 0);
			highScoresButton.setMinHeight(0);
			highScoresButton.setMinWidth(0);
		
			highScoresButton.setOnTouchListener(this);
			
			highScoresButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button2_normal));
		   	
			//set all appropriate rules for the high scores button
	   		RelativeLayout.LayoutParams highScoresLayout = new RelativeLayout.LayoutParams(width,height);
			highScoresLayout.setMargins(mleft, mtop, mright, mbottom);
			highScoresLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
			highScoresLayout.addRule(RelativeLayout.BELOW, startButton.getId());
	
			highScoresButton.setLayoutParams(highScoresLayout);
			
			//removeAds image 
			width = iconSize;
			height = iconSize;
			mtop = buyMargin; 
	   		mbottom = 0;
	   		mleft = 0;
	   		mright = buyMargin;
	
			buyImage.setOnTouchListener(this);
			buyImage.setImageResource(R.drawable.buy); 
			buyImage.setOnTouchListener(this);
			
			
			//set all appropriate rules for the buy icon
			RelativeLayout.LayoutParams buyLayout = new RelativeLayout.LayoutParams(width,height);
			buyLayout.setMargins(mleft, mtop, mright, mbottom);
			buyLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			buyLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			buyImage.setLayoutParams(buyLayout);
			
			mainLayout.addView(titleText);
			mainLayout.addView(topicImage);
			mainLayout.addView(topicLabel);
			mainLayout.addView(topicLeftArrow);
			mainLayout.addView(topicRightArrow);
			mainLayout.addView(difficultyLabel);
			mainLayout.addView(difficultyLeftArrow);
			mainLayout.addView(difficultyRightArrow);
			mainLayout.addView(startButton);
			mainLayout.addView(highScoresButton);
			mainLayout.addView(buyImage); 

	}
   	
   	//build all in-game UI elements
   	public void buildGameLayout()	{
	   //will build and size all pieces for the actual game board
		RelativeLayout mainLayout = findViewById(R.id.main);
    	
			//ready some view ids for reuse
		   	// Game views get ids 101 to 108 and word labels 121 to 136, apart from the menu ids 1
		   	// to 11 that onTouch switches on. The first range has room for 20 views (101 to 120)
		   	// before it reaches wordLabel1's id.
		   	int gameViewId = 100; 
		   	int wordLabelId = 120; 
		   	
		   	//reusable measure variables
		   	int width, height, mtop, mbottom, mleft, mright;
		   	int screenWidth = GameConfig.screenWidth;
		   	int screenHeight = GameConfig.screenHeight;
		   			 
		   	//variables for all elements of interest
		   	int iconSize;
		   	int topHeight;
		   	int textSize; 
		   	int iconTextSpan;
		   	int wordHeight;
		   	int wordTextSize;
		   	int panelMargin; 
		   	
		   	
		 	// On a 1920 px tall screen this gives topHeight 140, wordHeight 256 and panelMargin
		 	// 19. Screens with a ratio of 1.4 or less switch to fortieths: at 1024 px that is 51,
		 	// 107 and 0.
		 	topHeight = (int) (screenHeight * 2.2 / 30); 
		 	wordHeight = (int) (screenHeight * 4.0 / 30);   	
		 	panelMargin = (int) (screenHeight * 0.3 / 30);  
		 			 	
			//for shorter screen ratios
		 	if(GameConfig.screenRatio <= 1.4){
		 		topHeight = ( 2 * screenHeight ) / 40; 
		 		wordHeight = (int) (screenHeight * 4.2 / 40); 			 		
		 		panelMargin = 0;  
		 	}
		 			
			//sizes for the other elements	
		 	iconSize = (topHeight * 4) / 10; 
		 	iconTextSpan = screenWidth / 50; 		 
		 	textSize = (topHeight * 4) / 10;
		 	// Each of the four word rows is wordHeight / 4 tall, and the text is 60% of that: 256
		 	// / 4 = 64, then 64 * 3 / 5 = 38 px.
		 	wordTextSize = ((wordHeight / 4) * 3) / 5;
		 
		 //initialise the ad if not already removed
		 if(adsRemoved == false) {
		 	// adView is looked up and loaded only when ads are not removed. Otherwise it stays
		 	// null, which showMenu and showGame check for.
		 	adView = mainLayout.findViewById(R.id.adView); 
		 	
		 	//load a banner ad
		 	com.google.android.gms.ads.c_2 request = new com.google.android.gms.ads.c_2.a_2()
		 	.a();
		 	
		 	adView.a(request);
		 }
		 

			//UI views
			topBar = new RelativeLayout(this);
			topBar.setId(++gameViewId); 
			topBar.setBackgroundColor(getResources().getColor(R.color.orange));

	   	   	ImageView scoreImage = new ImageView(this); 
	   	   	scoreImage.setId(++gameViewId); 

			scoreText = new TextView(this); 
			scoreText.setId(++gameViewId); 
			
			hintText = new TextView(this); 
			hintText.setId(++gameViewId); 
			
	   	   	ImageView timerImage = new ImageView(this); 
	   	   	timerImage.setId(++gameViewId); 

			timerText = new TextView(this); 
			timerText.setId(++gameViewId); 			

			boardView = new BoardView(this); 
			boardView.setPadding(0, 0, 0, 0);
			boardView.setId(++gameViewId); 
			
			wordsPanel = new RelativeLayout(this);
			wordsPanel.setId(++gameViewId); 
			
			wordLabel1 = new TextView(this);
			wordLabel1.setId(++wordLabelId); 
			wordLabel2 = new TextView(this);
			wordLabel2.setId(++wordLabelId); 
			wordLabel3 = new TextView(this);
			wordLabel3.setId(++wordLabelId);		
			wordLabel4 = new TextView(this);
			wordLabel4.setId(++wordLabelId); 
			wordLabel5 = new TextView(this);
			wordLabel5.setId(++wordLabelId); 
			wordLabel6 = new TextView(this);
			wordLabel6.setId(++wordLabelId); 
			wordLabel7 = new TextView(this);
			wordLabel7.setId(++wordLabelId);		
			wordLabel8 = new TextView(this);
			wordLabel8.setId(++wordLabelId); 
			wordLabel9 = new TextView(this);
			wordLabel9.setId(++wordLabelId); 
			wordLabel10 = new TextView(this);
			wordLabel10.setId(++wordLabelId);		
			wordLabel11 = new TextView(this);
			wordLabel11.setId(++wordLabelId);		
			wordLabel12 = new TextView(this);
			wordLabel12.setId(++wordLabelId); 
			wordLabel13 = new TextView(this);
			wordLabel13.setId(++wordLabelId); 
			wordLabel14 = new TextView(this);
			wordLabel14.setId(++wordLabelId);		
			wordLabel15 = new TextView(this);
			wordLabel15.setId(++wordLabelId);		
			wordLabel16 = new TextView(this);
			wordLabel16.setId(++wordLabelId); 

					
 		
			//size all views
			//top bar
			width = LayoutParams.MATCH_PARENT; 
			height = topHeight;
			mtop = 0; 
	   		mbottom = 0;
	   		mleft = 0;
	   		mright = 0; 
			
			//set all appropriate rules for the top bar
	   		RelativeLayout.LayoutParams topBarLayout = new RelativeLayout.LayoutParams(width,height);
	   		topBarLayout.setMargins(mleft, mtop, mright, mbottom);
			topBarLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			topBar.setLayoutParams(topBarLayout);
			
			//score image
			width = iconSize;
			height = iconSize;
			mtop = 0; 
	   		mbottom = 0;
	   		mleft = iconTextSpan;
	   		mright = iconTextSpan / 2; 
			
			//set all appropriate rules for the score image
			RelativeLayout.LayoutParams scoreIconLayout = new RelativeLayout.LayoutParams(width,height);
			scoreIconLayout.setMargins(mleft, mtop, mright, mbottom);
			scoreIconLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			scoreIconLayout.addRule(RelativeLayout.CENTER_VERTICAL);
			scoreImage.setImageResource(R.drawable.score); 
			
			
			scoreImage.setLayoutParams(scoreIconLayout);
			
			//score text
			width = LayoutParams.WRAP_CONTENT;
			height = LayoutParams.WRAP_CONTENT;
			mtop = 0; 
	   		mbottom = 0;
	   		mleft = 0;
	   		mright = 0; 
			
			//set all appropriate rules for the score text
			RelativeLayout.LayoutParams scoreTextLayout = new RelativeLayout.LayoutParams(width,height);
			scoreTextLayout.setMargins(mleft, mtop, mright, mbottom);
			scoreTextLayout.addRule(RelativeLayout.RIGHT_OF, scoreImage.getId());
			scoreTextLayout.addRule(RelativeLayout.CENTER_VERTICAL);
			scoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			scoreText.setTextColor(getResources().getColor(R.color.white)); 
			scoreText.setGravity(Gravity.CENTER);
			
			scoreText.setLayoutParams(scoreTextLayout);
			
			//hint text
			width = LayoutParams.WRAP_CONTENT;
			height = LayoutParams.WRAP_CONTENT;
			mtop = 0; 
	   		mbottom = 0;
	   		mleft = 0;
	   		mright = 0; 
			
			//set all appropriate rules for the hint text
			RelativeLayout.LayoutParams hintTextLayout = new RelativeLayout.LayoutParams(width,height);
			hintTextLayout.setMargins(mleft, mtop, mright, mbottom);
			hintTextLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
			hintTextLayout.addRule(RelativeLayout.CENTER_VERTICAL);
			hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			hintText.setTextColor(getResources().getColor(R.color.white)); 
			hintText.setGravity(Gravity.CENTER);
			
			hintText.setLayoutParams(hintTextLayout);
			
			//timer text
			width = LayoutParams.WRAP_CONTENT;
			height = LayoutParams.WRAP_CONTENT;
			mtop = 0; 
	   		mbottom = 0;
	   		mleft = iconTextSpan / 2;  
	   		mright = iconTextSpan; 
			
			//set all appropriate rules for the timer text
			RelativeLayout.LayoutParams timerTextLayout = new RelativeLayout.LayoutParams(width,height);
			timerTextLayout.setMargins(mleft, mtop, mright, mbottom);
			timerTextLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			timerTextLayout.addRule(RelativeLayout.CENTER_VERTICAL);
			timerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			timerText.setTextColor(getResources().getColor(R.color.white)); 
			timerText.setGravity(Gravity.CENTER);
			
			timerText.setLayoutParams(timerTextLayout);
			
			//timer image
			width = iconSize;
			height = iconSize;
			mtop = 0; 
	   		mbottom = 0;
	   		mleft = 0;
	   		mright = 0; 
			
			//set all appropriate rules for the timer image
			RelativeLayout.LayoutParams timerIconLayout = new RelativeLayout.LayoutParams(width,height);
			timerIconLayout.setMargins(mleft, mtop, mright, mbottom);
			timerIconLayout.addRule(RelativeLayout.LEFT_OF, timerText.getId());
			timerIconLayout.addRule(RelativeLayout.CENTER_VERTICAL);
			timerImage.setImageResource(R.drawable.clock); 
			timerImage.setLayoutParams(timerIconLayout);				
			
			//board
			width = screenWidth;
			height = screenWidth;
			mtop = 0; 
	   		mbottom = 0;
	   		mleft = 0;
	   		mright = 0; 
			
			//set all appropriate rules for the board
			RelativeLayout.LayoutParams boardViewLayout = new RelativeLayout.LayoutParams(width,height);
			boardViewLayout.setMargins(mleft, mtop, mright, mbottom);
			boardViewLayout.addRule(RelativeLayout.BELOW, topBar.getId());
			boardViewLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
			boardView.setBackgroundColor(getResources().getColor(R.color.white)); 
			boardView.setLayoutParams(boardViewLayout);
			
			//words panel
			width = LayoutParams.MATCH_PARENT;
			height = wordHeight; 
			mtop = panelMargin; 
	   		mbottom = 0;
	   		mleft = 0;
	   		mright = 0; 
			
			//set all appropriate rules for the words panel
			RelativeLayout.LayoutParams wordsPanelLayout = new RelativeLayout.LayoutParams(width,height);
			wordsPanelLayout.setMargins(mleft, mtop, mright, mbottom);
			// The panel hangs below the board, so its position follows the board size set in
			// sizeBoardAndBuild.
			wordsPanelLayout.addRule(RelativeLayout.BELOW, boardView.getId());
			wordsPanel.setLayoutParams(wordsPanelLayout);
			
			//word labels are sized and positioned in a 4x4 grid		
			
			//word label 1
			width = screenWidth / 4;
			height = wordHeight / 4; 
			mtop = 0; 
	   		mbottom = 0;
	   		mleft = 0;
	   		mright = 0; 
			
			//set all appropriate rules for the box1 label
	   		wordLabel1.setTextSize(TypedValue.COMPLEX_UNIT_PX, wordTextSize);
	   		wordLabel1.setGravity(Gravity.CENTER);
			RelativeLayout.LayoutParams wordLayout1 = new RelativeLayout.LayoutParams(width,height);
			wordLayout1.setMargins(mleft, mtop, mright, mbottom);
			wordLayout1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			wordLayout1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			
			wordLabel1.setLayoutParams(wordLayout1);
			
			//word label 2
			width = screenWidth / 4;
			height = wordHeight / 4; 
			mtop = 0; 
	   		mbottom = 0;
	   		mleft = 0;
	   		mright = 0; 
			
			//set all appropriate rules for the box2 label
			wordLabel2.setTextSize(TypedValue.COMPLEX_UNIT_PX, wordTextSize);
	   		wordLabel2.setGravity(Gravity.CENTER);
			RelativeLayout.LayoutParams wordLayout2 = new RelativeLayout.LayoutParams(width,height);
			wordLayout2.setMargins(mleft, mtop, mright, mbottom);
			wordLayout2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			wordLayout2.addRule(RelativeLayout.RIGHT_OF, wordLabel1.getId());
			
			wordLabel2.setLayoutParams(wordLayout2);
			
			//word label 3
			width = screenWidth / 4;
			height = wordHeight / 4; 
			mtop = 0; 
	   		mbottom = 0;
	   		mleft = 0;
	   		mright = 0; 
			
			//set all appropriate rules for the box3 label
			wordLabel3.setTextSize(TypedValue.COMPLEX_UNIT_PX, wordTextSize);
	   		wordLabel3.setGravity(Gravity.CENTER);
			RelativeLayout.LayoutParams wordLayout3 = new RelativeLayout.LayoutParams(width,height);
			wordLayout3.setMargins(mleft, mtop, mright, mbottom);
			wordLayout3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			wordLayout3.addRule(RelativeLayout.RIGHT_OF, wordLabel2.getId());
			
			wordLabel3.setLayoutParams(wordLayout3);
			
			//word label 4
			width = screenWidth / 4;
			height = wordHeight / 4; 
			mtop = 0; 
	   		mbottom = 0;
	   		mleft = 0;
	   		mright = 0; 
			
			//set all appropriate rules for box4 label
			wordLabel4.setTextSize(TypedValue.COMPLEX_UNIT_PX, wordTextSize);
	   		wordLabel4.setGravity(Gravity.CENTER);
			RelativeLayout.LayoutParams wordLayout4 = new RelativeLayout.LayoutParams(width,height);
			wordLayout4.setMargins(mleft, mtop, mright, mbottom);
			wordLayout4.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			wordLayout4.addRule(RelativeLayout.RIGHT_OF, wordLabel3.getId());
			
			wordLabel4.setLayoutParams(wordLayout4);
			
			//word label 5
			width = screenWidth / 4;
			height = wordHeight / 4; 
			mtop = 0; 
	   		mbottom = 0;
	   		mleft = 0;
	   		mright = 0; 
			
			//set all appropriate rules for box5 label
			wordLabel5.setTextSize(TypedValue.COMPLEX_UNIT_PX, wordTextSize);
	   		wordLabel5.setGravity(Gravity.CENTER);
			RelativeLayout.LayoutParams wordLayout5 = new RelativeLayout.LayoutParams(width,height);
			wordLayout5.setMargins(mleft, mtop, mright, mbottom);
			wordLayout5.addRule(RelativeLayout.BELOW, wordLabel1.getId());
			wordLayout5.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			
			wordLabel5.setLayoutParams(wordLayout5);
			
			//word label 6
			width = screenWidth / 4;
			height = wordHeight / 4; 
			mtop = 0; 
	   		mbottom = 0;
	   		mleft = 0;
	   		mright = 0; 
			
			//set all appropriate rules for box6 label
			wordLabel6.setTextSize(TypedValue.COMPLEX_UNIT_PX, wordTextSize);
	   		wordLabel6.setGravity(Gravity.CENTER);
			RelativeLayout.LayoutParams wordLayout6 = new RelativeLayout.LayoutParams(width,height);
			wordLayout6.setMargins(mleft, mtop, mright, mbottom);
			
			wordLayout6.addRule(RelativeLayout.BELOW, wordLabel2.getId());
			
			wordLayout6.addRule(RelativeLayout.RIGHT_OF, wordLabel5.getId());
			
			wordLabel6.setLayoutParams(wordLayout6);
			
			//word label 7
			width = screenWidth / 4;
			height = wordHeight / 4; 
			mtop = 0; 
	   		mbottom = 0;
	   		mleft = 0;
	   		mright = 0; 
			
			//set all appropriate rules for box7 label
			wordLabel7.setTextSize(TypedValue.COMPLEX_UNIT_PX, wordTextSize);
	   		wordLabel7.setGravity(Gravity.CENTER);
			RelativeLayout.LayoutParams wordLayout7 = new RelativeLayout.LayoutParams(width,height);
			wordLayout7.setMargins(mleft, mtop, mright, mbottom);
			
			wordLayout7.addRule(RelativeLayout.BELOW, wordLabel3.getId());
			
			wordLayout7.addRule(RelativeLayout.RIGHT_OF, wordLabel6.getId());
			
			wordLabel7.setLayoutParams(wordLayout7);
			
			//word label 8
			width = screenWidth / 4;
			height = wordHeight / 4; 
			mtop = 0; 
	   		mbottom = 0;
	   		mleft = 0;
	   		mright = 0; 
			
			//set all appropriate rules for box8 label
			wordLabel8.setTextSize(TypedValue.COMPLEX_UNIT_PX, wordTextSize);
	   		wordLabel8.setGravity(Gravity.CENTER);
			RelativeLayout.LayoutParams wordLayout8 = new RelativeLayout.LayoutParams(width,height);
			wordLayout8.setMargins(mleft, mtop, mright, mbottom);

			wordLayout8.addRule(RelativeLayout.BELOW, wordLabel4.getId());

			wordLayout8.addRule(RelativeLayout.RIGHT_OF, wordLabel7.getId());

			wordLabel8.setLayoutParams(wordLayout8);
			
			//word label 9
			width = screenWidth / 4;
			height = wordHeight / 4; 
			mtop = 0; 
	   		mbottom = 0;
	   		mleft = 0;
	   		mright = 0; 
			
			//set all appropriate rules for box9 label
			wordLabel9.setTextSize(TypedValue.COMPLEX_UNIT_PX, wordTextSize);
	   		wordLabel9.setGravity(Gravity.CENTER);
			RelativeLayout.LayoutParams wordLayout9 = new RelativeLayout.LayoutParams(width,height);
			wordLayout9.setMargins(mleft, mtop, mright, mbottom);
			
			wordLayout9.addRule(RelativeLayout.BELOW, wordLabel5.getId());
			
			wordLayout9.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			
			wordLabel9.setLayoutParams(wordLayout9);
			
			//word label 10
			width = screenWidth / 4;
			height = wordHeight / 4; 
			mtop = 0; 
	   		mbottom = 0;
	   		mleft = 0;
	   		mright = 0; 
			
			//set all appropriate rules for box10 label
			wordLabel10.setTextSize(TypedValue.COMPLEX_UNIT_PX, wordTextSize);
	   		wordLabel10.setGravity(Gravity.CENTER);
			RelativeLayout.LayoutParams wordLayout10 = new RelativeLayout.LayoutParams(width,height);
			wordLayout10.setMargins(mleft, mtop, mright, mbottom);
			
			wordLayout10.addRule(RelativeLayout.BELOW, wordLabel6.getId());
			
			wordLayout10.addRule(RelativeLayout.RIGHT_OF, wordLabel9.getId());
			
			wordLabel10.setLayoutParams(wordLayout10);
			
			//word label 11
			width = screenWidth / 4;
			height = wordHeight / 4; 
			mtop = 0; 
	   		mbottom = 0;
	   		mleft = 0;
	   		mright = 0; 
			
			//set all appropriate rules for box11 label
			wordLabel11.setTextSize(TypedValue.COMPLEX_UNIT_PX, wordTextSize);
	   		wordLabel11.setGravity(Gravity.CENTER);
			RelativeLayout.LayoutParams wordLayout11 = new RelativeLayout.LayoutParams(width,height);
			wordLayout11.setMargins(mleft, mtop, mright, mbottom);

			wordLayout11.addRule(RelativeLayout.BELOW, wordLabel7.getId());

			wordLayout11.addRule(RelativeLayout.RIGHT_OF, wordLabel10.getId());

			wordLabel11.setLayoutParams(wordLayout11);
			
			//word label 12
			width = screenWidth / 4;
			height = wordHeight / 4; 
			mtop = 0; 
	   		mbottom = 0;
	   		mleft = 0;
	   		mright = 0; 
			
			//set all appropriate rules for box12 label
			wordLabel12.setTextSize(TypedValue.COMPLEX_UNIT_PX, wordTextSize);
	   		wordLabel12.setGravity(Gravity.CENTER);
			RelativeLayout.LayoutParams wordLayout12 = new RelativeLayout.LayoutParams(width,height);
			wordLayout12.setMargins(mleft, mtop, mright, mbottom);
			
			wordLayout12.addRule(RelativeLayout.BELOW, wordLabel8.getId());
			
			wordLayout12.addRule(RelativeLayout.RIGHT_OF, wordLabel11.getId());
			
			wordLabel12.setLayoutParams(wordLayout12);
			
			//word label 13
			width = screenWidth / 4;
			height = wordHeight / 4; 
			mtop = 0; 
	   		mbottom = 0;
	   		mleft = 0;
	   		mright = 0; 
			
			//set all appropriate rules for box13 label
			wordLabel13.setTextSize(TypedValue.COMPLEX_UNIT_PX, wordTextSize);
	   		wordLabel13.setGravity(Gravity.CENTER);
			RelativeLayout.LayoutParams wordLayout13 = new RelativeLayout.LayoutParams(width,height);
			wordLayout13.setMargins(mleft, mtop, mright, mbottom);
			
			wordLayout13.addRule(RelativeLayout.BELOW, wordLabel9.getId());
			
			wordLayout13.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			
			wordLabel13.setLayoutParams(wordLayout13);
			
			//word label 14
			width = screenWidth / 4;
			height = wordHeight / 4; 
			mtop = 0; 
	   		mbottom = 0;
	   		mleft = 0;
	   		mright = 0; 
			
			//set all appropriate rules for box14 label
			wordLabel14.setTextSize(TypedValue.COMPLEX_UNIT_PX, wordTextSize);
	   		wordLabel14.setGravity(Gravity.CENTER);
			RelativeLayout.LayoutParams wordLayout14 = new RelativeLayout.LayoutParams(width,height);
			wordLayout14.setMargins(mleft, mtop, mright, mbottom);
			
			wordLayout14.addRule(RelativeLayout.BELOW, wordLabel10.getId());
			
			wordLayout14.addRule(RelativeLayout.RIGHT_OF, wordLabel13.getId());
			
			wordLabel14.setLayoutParams(wordLayout14);
			
			//word label 15
			width = screenWidth / 4;
			height = wordHeight / 4; 
			mtop = 0; 
	   		mbottom = 0;
	   		mleft = 0;
	   		mright = 0; 
			
			//set all appropriate rules for box15 label
			wordLabel15.setTextSize(TypedValue.COMPLEX_UNIT_PX, wordTextSize);
	   		wordLabel15.setGravity(Gravity.CENTER);
			RelativeLayout.LayoutParams wordLayout15 = new RelativeLayout.LayoutParams(width,height);
			wordLayout15.setMargins(mleft, mtop, mright, mbottom);
			
			wordLayout15.addRule(RelativeLayout.BELOW, wordLabel11.getId());
			
			wordLayout15.addRule(RelativeLayout.RIGHT_OF, wordLabel14.getId());
			
			wordLabel15.setLayoutParams(wordLayout15);
			
			//word label 16
			width = screenWidth / 4;
			height = wordHeight / 4; 
			mtop = 0; 
	   		mbottom = 0;
	   		mleft = 0;
	   		mright = 0; 
			
			//set all appropriate rules for box16 label
			wordLabel16.setTextSize(TypedValue.COMPLEX_UNIT_PX, wordTextSize);
	   		wordLabel16.setGravity(Gravity.CENTER);
			RelativeLayout.LayoutParams wordLayout16 = new RelativeLayout.LayoutParams(width,height);
			wordLayout16.setMargins(mleft, mtop, mright, mbottom);
			
			wordLayout16.addRule(RelativeLayout.BELOW, wordLabel12.getId());
			
			wordLayout16.addRule(RelativeLayout.RIGHT_OF, wordLabel15.getId());
			
			wordLabel16.setLayoutParams(wordLayout16);
			
			//add the elements to their parent views
			topBar.addView(scoreText); 
			topBar.addView(scoreImage); 
			topBar.addView(hintText); 
			topBar.addView(timerImage); 
			topBar.addView(timerText);			
			
			//words panel
			wordsPanel.addView(wordLabel1); 
			wordsPanel.addView(wordLabel2); 
			wordsPanel.addView(wordLabel3);
			wordsPanel.addView(wordLabel4); 
			wordsPanel.addView(wordLabel5); 
			wordsPanel.addView(wordLabel6);
			wordsPanel.addView(wordLabel7); 
			wordsPanel.addView(wordLabel8); 
			wordsPanel.addView(wordLabel9);
			wordsPanel.addView(wordLabel10); 
			wordsPanel.addView(wordLabel11); 
			wordsPanel.addView(wordLabel12);
			wordsPanel.addView(wordLabel13); 
			wordsPanel.addView(wordLabel14); 
			wordsPanel.addView(wordLabel15);
			wordsPanel.addView(wordLabel16); 
			 
		 	
			//main view
			mainLayout.addView(topBar);
			mainLayout.addView(boardView);
			mainLayout.addView(wordsPanel);

   	}
   	
    //updates the topic category view with chosen category
    private void updateTopicView() {
    	//dinamically change the topic view to the next in line
    	topicLabel.setText(GameConfig.topicNames[GameConfig.topicIndex]);
    	// Requires buildGameLayout (topBar) and buildEndGameDialog (newGameButton) to have run. It
    	// keeps the start button, the end-dialog new game button and the top bar coloured by
    	// topic. Indexes above 9 leave the buttons unchanged.
    	topicImage.setImageResource(GameConfig.topicImages[GameConfig.topicIndex]);
    	
    	if(GameConfig.topicIndex == 0) {
    		startButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button10_normal));
    		newGameButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button10_normal));
    	}
    	else if(GameConfig.topicIndex == 1) {
    		startButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button11_normal));
    		newGameButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button11_normal));
    	}
    	else if(GameConfig.topicIndex == 2) {
    		startButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button12_normal));
    		newGameButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button12_normal));
    	}
    	else if(GameConfig.topicIndex == 3) {
    		startButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button13_normal));
    		newGameButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button13_normal));
    	}
    	else if(GameConfig.topicIndex == 4) {
    		startButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button14_normal));
    		newGameButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button14_normal));
    	}
    	else if(GameConfig.topicIndex == 5) {
    		startButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button15_normal));
    		newGameButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button15_normal));
    	}
    	else if(GameConfig.topicIndex == 6) {
    		startButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button16_normal));
    		newGameButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button16_normal));
    	}
    	else if(GameConfig.topicIndex == 7) {
    		startButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button17_normal));
    		newGameButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button17_normal));
    	}
    	else if(GameConfig.topicIndex == 8) {
    		startButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button18_normal));
    		newGameButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button18_normal));
    	}
    	else if(GameConfig.topicIndex == 9) {
    		startButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button19_normal));
    		newGameButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button19_normal));
    	}
    	
    	topBar.setBackgroundColor(getResources().getColor(GameConfig.topicColors[GameConfig.topicIndex]));
    }
    
    //updates the difficulty level view with chosen level
    private void updateDifficultyView() {
    	// The menu background encodes the difficulty. showMenu repeats the same index-to-colour
    	// mapping, so the two must change together.
    	difficultyLabel.setText(GameConfig.difficultyNames[GameConfig.difficultyIndex]);
    	RelativeLayout mainLayout = findViewById(R.id.main);
    	
    	if(GameConfig.difficultyIndex == 0) {
    		mainLayout.setBackgroundColor(getResources().getColor(R.color.peach1));
    	}
    	else if(GameConfig.difficultyIndex == 1) {
    		mainLayout.setBackgroundColor(getResources().getColor(R.color.peach2));
    	}
    	else if(GameConfig.difficultyIndex == 2) {
    		mainLayout.setBackgroundColor(getResources().getColor(R.color.peach3));
    	}    	
    }
    
    //strike a word from the list 
    private void strikeWord(TextView wordLabel) {
	   	// The OR keeps the label's other paint flags and adds only the strike-through.
	   	wordLabel.setPaintFlags(wordLabel.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
	   	wordLabel.setTextColor(getResources().getColor(R.color.grey)); 
    }
    
    //unstrike a word from the list to reuse 
    private void unstrikeWord(TextView wordLabel) {
    	// Clears only the strike-through flag and restores the unfound colour. The style comes
    	// from wordLabel16's typeface, since all labels use the same default one.
    	wordLabel.setTypeface(wordLabel16.getTypeface(), Typeface.NORMAL);
    	wordLabel.setTextColor(getResources().getColor(R.color.darkgrey)); 
		wordLabel.setPaintFlags(wordLabel.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
    }
	
    
    //select an easy grid (9x9), 8 words 
   	public void setEasyGrid() {
		// Must run before loadWords, whose length filter reads gridRows. Rows and columns are kept
		// equal because the board width and the word filter use gridRows alone. Each call
		// allocates a fresh grid of '\0' characters.
		GameConfig.gridRows = 9;
		GameConfig.gridCols = 9;
		GameConfig.wordTarget = 8;
		
		//2-dimensional array representing the grid letters
		GameConfig.letterGrid = new char[GameConfig.gridRows][GameConfig.gridCols];
	}
   	
    //select an normal grid (11x11), 12 words 
    public void setNormalGrid() {
		GameConfig.gridRows = 11;
		GameConfig.gridCols = 11;
		GameConfig.wordTarget = 12;
		
		//2-dimensional array representing the grid letters
		GameConfig.letterGrid = new char[GameConfig.gridRows][GameConfig.gridCols];
	}
    
    //select an hard grid (13x13), 16 words 
    public void setHardGrid() {
		GameConfig.gridRows = 13;
		GameConfig.gridCols = 13;
		GameConfig.wordTarget = 16;
		
		//2-dimensional array representing the grid letters
		GameConfig.letterGrid = new char[GameConfig.gridRows][GameConfig.gridCols];
	}
    
    //set board dimensions
    public void sizeBoardAndBuild() {
    	// Trims the width to a multiple of the row count so every cell is a whole number of
    	// pixels. At 1080 wide, 9 rows give 1080 (120 per cell), 11 rows give 1078 (98) and 13
    	// rows give 1079 (83).
    	int evenWidth = GameConfig.screenWidth - (GameConfig.screenWidth % GameConfig.gridRows);
    	GameConfig.boardSize = evenWidth;
   		
    	//apply board size dinamically to the board view
		ViewGroup.LayoutParams boardLayout = boardView.getLayoutParams();
		// The live params object is edited in place. The new size shows up at the next layout,
		// which showGame's visibility changes bring about when coming from the menu.
		boardLayout.width = GameConfig.boardSize;
		boardLayout.height = GameConfig.boardSize;
		
		boardView.prepareBoard();
		
		//must have at least two words cross each other
		do {
			// Each attempt picks new words and places them again, with gridValid and crossCount
			// reset so no earlier attempt's result carries over. The loop only exits when an
			// attempt leaves gridValid true and crossCount at 2 or more, and there is no attempt
			// limit.
			GameConfig.gridValid = true;
			GameConfig.crossCount = 0;
			generateWords();
			boardView.placeWords();
			
			Log.i("crossWordCount", "" + GameConfig.crossCount);
		}
		while(GameConfig.gridValid == false || GameConfig.crossCount < 2);
    }
    
    //select a list of words for the chosen topic
    public void startGame()	{	  
	    
	   //choose the appropriate words file based on the topic
	   if(GameConfig.topicIndex == 0)
		   wordsFile = "it_all.txt"; 
	   else if(GameConfig.topicIndex == 1)
		   wordsFile = "it_clothes.txt"; 
	   else if(GameConfig.topicIndex == 2)
		   wordsFile = "it_sport.txt"; 
	   else if(GameConfig.topicIndex == 3)
		   wordsFile = "it_food.txt"; 
	   else if(GameConfig.topicIndex == 4)
		   wordsFile = "it_animal.txt"; 
	   else if(GameConfig.topicIndex == 5)
		   wordsFile = "it_body.txt"; 
	   else if(GameConfig.topicIndex == 6)
		   wordsFile = "it_country.txt"; 
	   else if(GameConfig.topicIndex == 7)
		   wordsFile = "it_kitchen.txt"; 
	   else if(GameConfig.topicIndex == 8)
		   wordsFile = "it_school.txt"; 
	   else if(GameConfig.topicIndex == 9)
		   wordsFile = "it_transport.txt"; 	   
	   
	   
	   //choose the appropriate difficulty level based on the difficulty index
	   if(GameConfig.difficultyIndex == 0) //easy 
		   setEasyGrid(); 
	   else if(GameConfig.difficultyIndex == 1) //normal
		   setNormalGrid(); 
	   else if(GameConfig.difficultyIndex == 2) //hard 
		   setHardGrid(); 
	   
	   
	   //increment the play count for prompting later
	   incrementPlayCount();
	   
	   //load the word list from the chosen file
	   loadWords(wordsFile); 
	   
	   //size the board and fill in words
	   sizeBoardAndBuild();
	   
	   //reset words and scores view
	   resetBoardUi();  
	   
		//display words list and game view
	   showGame(); 
	   
    }
    
    //display all the words as found and add bonus points
    public void markFoundWords()	{

    	// Adds the time bonus once, then strikes every word whose entry is marked found. Needs at
    	// least wordTarget entries, which generateWords provides.
    	addTimeBonus(); 
    	//will place a strike through any word that has been identified on the board
    	for(int i = 1; i <= GameConfig.wordTarget; i++) {
    		 
    		// i runs from 1 to match the label numbers, while the entry index is i - 1.
    		if(GameConfig.wordEntries.get(i-1).found == true) {    		
		       	if(i == 1) strikeWord(wordLabel1);
		       	else if(i == 2) strikeWord(wordLabel2);
		       	else if(i == 3) strikeWord(wordLabel3);
		       	else if(i == 4) strikeWord(wordLabel4);
		       	else if(i == 5) strikeWord(wordLabel5);
		       	else if(i == 6) strikeWord(wordLabel6);
		       	else if(i == 7) strikeWord(wordLabel7);
		       	else if(i == 8) strikeWord(wordLabel8);
		       	else if(i == 9) strikeWord(wordLabel9);
		       	else if(i == 10) strikeWord(wordLabel10);
		       	else if(i == 11) strikeWord(wordLabel11);
		       	else if(i == 12) strikeWord(wordLabel12);
		       	else if(i == 13) strikeWord(wordLabel13);
		       	else if(i == 14) strikeWord(wordLabel14);
		       	else if(i == 15) strikeWord(wordLabel15);
		       	else if(i == 16) strikeWord(wordLabel16);
    		}
    	}
    }
    
	//timer task that runs in main thread
	final Runnable timerTask = new Runnable() {
    	//will keep the time on the screen
	    public void run() {
	    	// Elapsed time is recomputed from startTime on every tick rather than counted, so late
	    	// ticks do not drift. For example, 125,400 ms gives 125 s and shows "2:05".
	    	// elapsedSeconds feeds addTimeBonus.
	    	long currentTime = System.currentTimeMillis();
	    	long time = currentTime - startTime;
	    	int seconds = (int)(time / 1000); 
	    	elapsedSeconds = seconds; 
	    	
	    	int minutes = seconds / 60; 
	    	seconds %= 60; 
	    	
	    	String timeString = String.format("%d:%02d", minutes, seconds);
	    	timerText.setText(timeString);
	    	// Reschedules itself every half second. Only onStop and showEndGameDialog remove it.
	    	handler.postDelayed(this, 500); //update timer display
	    }
	};
	
	//display words and game board for new game
	public void resetBoardUi()	{
		// All sixteen labels are reset, because an earlier harder game may have struck labels that
		// this difficulty leaves blank.
		unstrikeWord(wordLabel1);
    	unstrikeWord(wordLabel2);
    	unstrikeWord(wordLabel3);
    	unstrikeWord(wordLabel4);
    	unstrikeWord(wordLabel5);
    	unstrikeWord(wordLabel6);
    	unstrikeWord(wordLabel7);
    	unstrikeWord(wordLabel8);
      	unstrikeWord(wordLabel9);
    	unstrikeWord(wordLabel10);
    	unstrikeWord(wordLabel11);
    	unstrikeWord(wordLabel12);
      	unstrikeWord(wordLabel13);
    	unstrikeWord(wordLabel14);
    	unstrikeWord(wordLabel15);
    	unstrikeWord(wordLabel16);
      
    	scoreText.setText("0"); 
    	hintText.setText(""); 
    	timerText.setText("0:00");
    	GameConfig.score = 0;
	}
	
	//end game dialog
	public void buildEndGameDialog() {
		// At 1920x1080, text is 80 px, the dialog content is 720 px wide, the buttons are 192 px
		// tall and the margin is 48 px.
		int height = GameConfig.screenHeight; 
		int width = GameConfig.screenWidth; 
		int textSize = height / 24; 
		int buttonTextSize = height / 24;
		width = width * 2 / 3; 
		height = height / 10; 
		int margin = GameConfig.screenHeight / 40;   
        
		endGameDialog = new Dialog(this);
		endGameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);		
		// With a null parent, the inflated root's own layout_ attributes are not applied. The
		// children below use RelativeLayout rules, so the root of endgame_dialog needs to be a
		// RelativeLayout for them to apply.
		final ViewGroup nullParent = null;
		
		LayoutInflater inflater = getLayoutInflater();
        ViewGroup endGameDialogLayout = (ViewGroup)inflater.inflate(R.layout.endgame_dialog, nullParent);
        
        //ready some view ids for reuse
       	int miscId = 200; 
        
		//end score and highest score texts
        endScoreText = new TextView(this);	
        // Ids 201 to 204 let the rules below stack score, record, new game and menu in that order.
        endScoreText.setId(++miscId); 
        
        endScoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        endScoreText.setTextColor(getResources().getColor(R.color.brown));
        endScoreText.setTypeface(GameConfig.gameTypeface);
        endScoreText.setGravity(Gravity.CENTER);
        
        endRecordText = new TextView(this);	
        endRecordText.setId(++miscId); 
        
        endRecordText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        endRecordText.setTextColor(getResources().getColor(R.color.brown));
        endRecordText.setTypeface(GameConfig.gameTypeface);
        endRecordText.setGravity(Gravity.CENTER);
        
		//new game button
		newGameButton = new Button(this); 
		newGameButton.setId(++miscId); 
		newGameButton.setText(R.string.new_game);
		newGameButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
		newGameButton.setTypeface(GameConfig.gameTypeface);
		newGameButton.setTextColor(getResources().getColor(R.color.white)); 
	
		newGameButton.setPadding(0, 0, 0, 0);
		newGameButton.setMinHeight(0);
		newGameButton.setMinWidth(0);
		
		newGameButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button10_normal));
		newGameButton.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View view) {	
		    	// Dismisses first, then builds the next game with the same topic and difficulty,
		    	// then redraws the board.
		    	endGameDialog.dismiss();	
		    	startGame();
		    	boardView.invalidate();
		    }
		});
		
		//menu button
		menuButton = new Button(this); 
		menuButton.setId(++miscId); 
		menuButton.setText(R.string.menu);
		menuButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
		menuButton.setTypeface(GameConfig.gameTypeface);
		menuButton.setTextColor(getResources().getColor(R.color.white)); 
	
		menuButton.setPadding(0, 0, 0, 0);
		menuButton.setMinHeight(0);
		menuButton.setMinWidth(0);
		
		menuButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button2_normal));
		menuButton.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View view) {		    
		    	endGameDialog.dismiss();	
		    	showMenu();
		    }
		});
        

		
		//margins and rules for the end score text
		RelativeLayout.LayoutParams scoreTextLayout = new RelativeLayout.LayoutParams(width,LayoutParams.WRAP_CONTENT);
		scoreTextLayout.setMargins(0, margin, 0, margin);
		
		scoreTextLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		
		scoreTextLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);

		//margins and rules for the highest score text
		RelativeLayout.LayoutParams recordTextLayout = new RelativeLayout.LayoutParams(width,LayoutParams.WRAP_CONTENT);
		recordTextLayout.setMargins(0, 0, 0, margin);
		
		recordTextLayout.addRule(RelativeLayout.BELOW, endScoreText.getId());
		
		recordTextLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);

		//margins and rules for the new game button
		RelativeLayout.LayoutParams newGameLayout = new RelativeLayout.LayoutParams(width,height);
		newGameLayout.setMargins(0, 0, 0, 0);
		
		newGameLayout.addRule(RelativeLayout.BELOW, endRecordText.getId());
		
		newGameLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);

		//margins and rules for the menu button
		RelativeLayout.LayoutParams menuLayout = new RelativeLayout.LayoutParams(width,height);
		menuLayout.setMargins(0, 0, 0, 0);
		
		menuLayout.addRule(RelativeLayout.BELOW, newGameButton.getId());
		
		menuLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);

		
        //set all the layout settings 
		endScoreText.setLayoutParams(scoreTextLayout);  
		endRecordText.setLayoutParams(recordTextLayout); 
        newGameButton.setLayoutParams(newGameLayout);
        menuButton.setLayoutParams(menuLayout);
		
        //add views to parent
		endGameDialogLayout.addView(endScoreText);
		endGameDialogLayout.addView(endRecordText);
		endGameDialogLayout.addView(newGameButton);
		endGameDialogLayout.addView(menuButton);
		endGameDialog.setContentView(endGameDialogLayout);

		// Not cancelable, so Back cannot close the dialog. The player must pick New Game or Menu.
		endGameDialog.setCancelable(false);
	}
	
	//show end game dialog with score and options (play again or exit buttons)
	public void showEndGameDialog()	{
		
		//stop the timer
		handler.removeCallbacks(timerTask); 
		
		//update record if current score is higher
		saveHighestScore(GameConfig.score); 
		
		//save score as last score
		saveLastScore(GameConfig.score); 
		
		//send score to leaderboard
		submitLeaderboardScore(getLastScore()); 
		
		//set score and record texts
		endScoreText.setText(getResources().getString(R.string.score) + ": " + GameConfig.score);
		// Order matters above: the timer stops first, then the high score is compared before the
		// last score is overwritten. The leaderboard receives the score just saved, and
		// submitLeaderboardScore does nothing unless U() is true. The record is read after saving,
		// so it includes this game when the score tied or beat it. The interstitial is requested
		// to show after the dialog opens.
		endRecordText.setText(getResources().getString(R.string.record) + ": " + getHighestScore());
		endGameDialog.show();
		showInterstitial();
	}
	
	//show the text view for words placed
	public void updateWordLabels()	{
		//word 1 
		wordLabel1.setText(GameConfig.wordEntries.get(0).word);
		// Needs 8, 12 or 16 entries for difficulty 0, 1 or 2, matching the wordTarget set by the
		// grid methods. Unused labels are blanked so words from an earlier harder game do not stay
		// visible.
		wordLabel2.setText(GameConfig.wordEntries.get(1).word); 
		wordLabel3.setText(GameConfig.wordEntries.get(2).word); 
		wordLabel4.setText(GameConfig.wordEntries.get(3).word); 		
		wordLabel5.setText(GameConfig.wordEntries.get(4).word); 
		wordLabel6.setText(GameConfig.wordEntries.get(5).word); 
		wordLabel7.setText(GameConfig.wordEntries.get(6).word); 
		wordLabel8.setText(GameConfig.wordEntries.get(7).word); 
		
		if(GameConfig.difficultyIndex > 0) { 
			wordLabel9.setText(GameConfig.wordEntries.get(8).word); 
			wordLabel10.setText(GameConfig.wordEntries.get(9).word); 
			wordLabel11.setText(GameConfig.wordEntries.get(10).word); 
			wordLabel12.setText(GameConfig.wordEntries.get(11).word); 
		}
		else { 
			wordLabel9.setText(""); 
			wordLabel10.setText(""); 
			wordLabel11.setText(""); 
			wordLabel12.setText(""); 			
		}
		
		if(GameConfig.difficultyIndex > 1) { 
			wordLabel13.setText(GameConfig.wordEntries.get(12).word); 
			wordLabel14.setText(GameConfig.wordEntries.get(13).word); 
			wordLabel15.setText(GameConfig.wordEntries.get(14).word); 
			wordLabel16.setText(GameConfig.wordEntries.get(15).word); 
		}
		else { 
			wordLabel13.setText(""); 
			wordLabel14.setText(""); 
			wordLabel15.setText(""); 
			wordLabel16.setText(""); 
		} 				
	}
   	
	//add a time bonus after words found
	public void addTimeBonus() {
		//user earns a bonus calculated as 10000 / (seconds / 5 + 5) * 10
		GameConfig.score += 10000 / (elapsedSeconds / 5 + 5) * 10;
		
		// The bonus uses integer maths with the division before the *10. At 0 s it is 10000 / 5 *
		// 10 = 20000, at 60 s it is 10000 / 17 * 10 = 5880, and at 600 s it is 10000 / 125 * 10 =
		// 800. The divisor is at least 5 while elapsedSeconds is not negative.
		scoreText.setText("" + GameConfig.score); 
	}
	
    //show main menu
    public void showMenu() {
 	   // gameState 0 makes Back go through the menu branch of onBackPressed.
 	   gameState = 0; 

 	   titleText.setVisibility(TextView.VISIBLE);
	   topicLabel.setVisibility(TextView.VISIBLE);
	   difficultyLabel.setVisibility(TextView.VISIBLE);
	   topicLeftArrow.setVisibility(ImageView.VISIBLE);
	   topicRightArrow.setVisibility(ImageView.VISIBLE);
	   difficultyLeftArrow.setVisibility(ImageView.VISIBLE);
	   difficultyRightArrow.setVisibility(ImageView.VISIBLE);
	   startButton.setVisibility(Button.VISIBLE);
	   highScoresButton.setVisibility(Button.VISIBLE);
	   buyImage.setVisibility(ImageView.VISIBLE); 
	   
	   // The buy icon stays hidden once ads are removed or hidden.
	   if(adsRemoved == true || adsHidden == true) {
		   buyImage.setVisibility(ImageView.GONE); 
	   }
	   
	   if(bannerLayout != null) {
		   bannerLayout.setVisibility(RelativeLayout.VISIBLE); 
	   }
	   
	   boardView.setVisibility(BoardView.GONE);
	   topBar.setVisibility(RelativeLayout.GONE); 
	   wordsPanel.setVisibility(RelativeLayout.GONE); 
	   // adView is null when ads were removed at startup.
	   if(adView != null) adView.setVisibility(AdView.GONE); 

	   RelativeLayout mainLayout = findViewById(R.id.main);
   	
	   if(GameConfig.difficultyIndex == 0) {
		   mainLayout.setBackgroundColor(getResources().getColor(R.color.peach1)); 
	   }
	   else if(GameConfig.difficultyIndex == 1) {
		   mainLayout.setBackgroundColor(getResources().getColor(R.color.peach2)); 
	   }
	   else if(GameConfig.difficultyIndex == 2) {
		   mainLayout.setBackgroundColor(getResources().getColor(R.color.peach3)); 
	   }
    }  
    
    //show game board
    public void showGame() {
 	   
    	// gameState 1 makes Back ask before leaving the game.
    	gameState = 1; 
 	   titleText.setVisibility(TextView.GONE);
	   topicLabel.setVisibility(TextView.GONE);
	   difficultyLabel.setVisibility(TextView.GONE);
	   topicLeftArrow.setVisibility(ImageView.GONE);
	   topicRightArrow.setVisibility(ImageView.GONE);
	   difficultyLeftArrow.setVisibility(ImageView.GONE);
	   difficultyRightArrow.setVisibility(ImageView.GONE);
	   startButton.setVisibility(Button.GONE);
	   highScoresButton.setVisibility(Button.GONE);
	   
	   if(bannerLayout != null) bannerLayout.setVisibility(RelativeLayout.GONE); 
	   
	   buyImage.setVisibility(ImageView.GONE);      
	   boardView.setVisibility(BoardView.VISIBLE);
	   topBar.setVisibility(RelativeLayout.VISIBLE); 
	   wordsPanel.setVisibility(RelativeLayout.VISIBLE); 
	   // The banner is hidden only for hard games on screens with a ratio of 1.4 or less.
	   if(adView != null){
		   adView.setVisibility(AdView.VISIBLE);
		   
		   //hide the ad for short screens
		   if(GameConfig.screenRatio <= 1.4 && GameConfig.difficultyIndex == 2) 
			   adView.setVisibility(AdView.GONE); 
	   }
	   
	   //update the texts
	   updateWordLabels();  
	   
		//start timer
		handler.postDelayed(timerTask, 0);
		// The timer is posted before startTime is set. Its first run still reads the new value,
		// because the handler runs it on this same main thread only after this call returns.
		startTime = System.currentTimeMillis();
    	
		//set the correct background color
	   RelativeLayout mainLayout = findViewById(R.id.main);
	   mainLayout.setBackgroundColor(getResources().getColor(R.color.lightgrey1));

    }    
  
	//picks distinct random words from the loaded list until the word target is reached
	public void generateWords()	{
	   // Needs wordCount above 0, since nextInt rejects 0. It also needs at least wordTarget
	   // distinct uppercased words among the loaded ones, because the loop only ends when the
	   // target is reached.
	   int randomIndex = 0;
	   
	   //every time an attempt is made, clear the word entries
	   GameConfig.wordEntries.clear();

	   String word;
	   //the randomly picked word as uppercase
	   
	   WordEntry entry;
	   
	   //the words already picked in this attempt
	   ArrayList<String> pickedWords = new ArrayList<String>(); 

	   boolean wordAdded;
	   
		do {
	   		// Uniform index from 0 to wordCount - 1. wordCount always matches wordList.size()
	   		// after loadWords.
	   		randomIndex = random.nextInt(wordCount);
	        // Italian uppercasing, so entries that differ only in case count as the same word
	        // below.
	        word = wordList.get(randomIndex).toUpperCase(Locale.ITALIAN);
		   	   
	   		entry = new WordEntry(word);	
	   		
	   		//ensure the same word is not picked twice
	   		if(pickedWords.contains(word)) continue; 
			// Only a successful add counts toward the target. continue in a do/while re-tests the
			// condition, so a repeated word simply triggers another draw.
			wordAdded = GameConfig.wordEntries.add(entry); 
			
	   		if(wordAdded) {				
				pickedWords.add(word); 
				
		   		//enough words picked, break from loop
				if(GameConfig.wordEntries.size() >= GameConfig.wordTarget) {
					break;
				}
			}			
		}
		while(true); 			
	}

    //load the words of the given asset file that fit in the grid
    public void loadWords(String pFileName) {
	   	
		// Must run after the grid size is chosen. Each call rebuilds the list from nothing, so
		// nothing from the previous topic remains.
		wordList = new ArrayList<String>();
		wordCount = 0; 

			try {
				
				//to read words in different languages correctly 
				//such as italian 
			    
			    BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open(pFileName), Charset.forName("ISO-8859-1")));
			    
				// read until end of file, keeping words of 3 letters up to grid size - 2
				String line; 
				while ((line = reader.readLine()) != null) {
					// Keeps one word per line, from 3 up to gridRows - 2 characters: 3 to 7 for
					// easy, 3 to 9 for normal, 3 to 11 for hard. ISO-8859-1 decodes each byte as
					// one character, so an accented letter counts once. Spaces count toward the
					// length.
					if(line.length() <= GameConfig.gridRows - 2 && line.length() >= 3) {
						wordList.add(line);
						wordCount++;
					}
				}
				
				// On an IOException the list keeps whatever was read before the failure. If
				// nothing was read, wordCount stays 0.
				reader.close();
				
			 }         
			catch (IOException e) {
			}      	
    }

	//submit leaderboard score
	public void submitLeaderboardScore(int score) {
		
		// Does nothing unless U() is true. The difficulty-to-board mapping must match
		// showLeaderboard.
		if (U()) {	
			if(GameConfig.difficultyIndex == 0) {
				c_2.k.a(T(), getString(R.string.leaderboard_easy), score);
		    }
		    else if(GameConfig.difficultyIndex == 1) {
		    	c_2.k.a(T(), getString(R.string.leaderboard_normal), score);
		    }
		    else if(GameConfig.difficultyIndex == 2) {
		    	c_2.k.a(T(), getString(R.string.leaderboard_hard), score);
		    }      	  
		}		   	    
	}
	
	//updates highest score value to shared preferences if current score is higher than record
	public void saveHighestScore(int score)	{
		// Uses <=, so a tie rewrites the same value. The key follows the current difficultyIndex,
		// which must not change between the game ending and this call.
		if(getHighestScore() <= score) {
	   		prefs = getSharedPreferences("SCORE", Context.MODE_PRIVATE);
	   		SharedPreferences.Editor ed = prefs.edit();    		
	   		
	   		if(GameConfig.difficultyIndex == 0) 
		   		ed.putInt("HIGHEST_SCORE_EASY", score); 
	   		else if(GameConfig.difficultyIndex == 1) 
		   		ed.putInt("HIGHEST_SCORE_NORMAL", score); 
	   		else if(GameConfig.difficultyIndex == 2) 
		   		ed.putInt("HIGHEST_SCORE_HARD", score); 
	   		
	   		// commit writes synchronously before returning.
	   		ed.commit();
	   	}
	}
	
	//updates last score value to shared preferences as most recent
	public void saveLastScore(int score)	{
   		// The "SCORE" file holds the per-difficulty scores, RATE_TYPE, BUY, PLAY_COUNT and CODE.
   		// "CHOICE" holds CHOICE_TYPE and NO_COUNT. Getters and setters must use identical key
   		// strings.
   		prefs = getSharedPreferences("SCORE", Context.MODE_PRIVATE);
   		SharedPreferences.Editor ed = prefs.edit();    		
   		
   		if(GameConfig.difficultyIndex == 0) 
	   		ed.putInt("LAST_SCORE_EASY", score); 
   		else if(GameConfig.difficultyIndex == 1) 
	   		ed.putInt("LAST_SCORE_NORMAL", score); 
   		else if(GameConfig.difficultyIndex == 2) 
	   		ed.putInt("LAST_SCORE_HARD", score); 
   		
   		ed.commit();
	}
	
	//save user's rate choice to shared preferences
	public void setRateType(int pChoice)	{
		prefs = getSharedPreferences("SCORE", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = prefs.edit();
		
		ed.putInt("RATE_TYPE", pChoice); 
		ed.commit();
	}
	
	//check and return if player rated already
	public int getRateType() {
		// 0 is both the default and what "later" stores, and onBackPressed keeps prompting while
		// it stays 0. "No" stores 1 and "yes" stores 2.
		prefs = getSharedPreferences("SCORE", Context.MODE_PRIVATE);
		return prefs.getInt("RATE_TYPE", 0); 
	}

	//retrieves and returns highest score value from shared preferences
	public int getHighestScore() {
		
		int score = 0; 
		prefs = getSharedPreferences("SCORE", Context.MODE_PRIVATE);
		
		if(GameConfig.difficultyIndex == 0) score = prefs.getInt("HIGHEST_SCORE_EASY", 0); 
   		else if(GameConfig.difficultyIndex == 1) score = prefs.getInt("HIGHEST_SCORE_NORMAL", 0); 
   		else if(GameConfig.difficultyIndex == 2) score = prefs.getInt("HIGHEST_SCORE_HARD", 0); 
  		   		
   		return score; 
	}
	
	//retrieves and returns last score value from shared preferences
	public int getLastScore() {
		
		int score = 0; 
		prefs = getSharedPreferences("SCORE", Context.MODE_PRIVATE);
		
		if(GameConfig.difficultyIndex == 0) score = prefs.getInt("LAST_SCORE_EASY", 0); 
   		else if(GameConfig.difficultyIndex == 1) score = prefs.getInt("LAST_SCORE_NORMAL", 0); 
   		else if(GameConfig.difficultyIndex == 2) score = prefs.getInt("LAST_SCORE_HARD", 0); 
  		   		
   		return score; 
	}
	
	//check if the remove ads purchase was registered
	public int getBuyState() {
		// 0 when nothing was stored. onCreate treats any value above 0 as ads removed.
		prefs = getSharedPreferences("SCORE", Context.MODE_PRIVATE);
		return prefs.getInt("BUY", 0); 
	}
	
	//save the user's choice in the exit dialog
	public void setChoiceType(int pChoice) {
		prefs = getSharedPreferences("CHOICE", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = prefs.edit();
		
		ed.putInt("CHOICE_TYPE", pChoice); 
		ed.commit();
	}
	
	//get the user's choice in the exit dialog
	public int getChoiceType() {
		prefs = getSharedPreferences("CHOICE", Context.MODE_PRIVATE);
		return prefs.getInt("CHOICE_TYPE", 0); 
	}
	
	//get the number of times no was chosen in the exit dialog
	public int getNoCount() {
		prefs = getSharedPreferences("CHOICE", Context.MODE_PRIVATE);
		return prefs.getInt("NO_COUNT", 0); 
	}
	
	//increment the no count
	public void incrementNoCount() {
		prefs = getSharedPreferences("CHOICE", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = prefs.edit();
		
		// Read, add one, write back. The calls come from main-thread click handlers.
		ed.putInt("NO_COUNT", getNoCount() + 1); 
		ed.commit();
	}
	
	//number of games started
	public int getPlayCount()	{
		prefs = getSharedPreferences("SCORE", Context.MODE_PRIVATE);
		return prefs.getInt("PLAY_COUNT", 0); 
	}
	
	//increment the number of games started
	public void incrementPlayCount() {
		prefs = getSharedPreferences("SCORE", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = prefs.edit();
		
		// Counted when startGame runs, including every "new game" from the end dialog.
		ed.putInt("PLAY_COUNT", getPlayCount() + 1);
		ed.commit();
	}
	
	//reset the exit dialog choice and no count
	public void resetChoice() 	{
		prefs = getSharedPreferences("CHOICE", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = prefs.edit();
		
		// Resets both exit-dialog values to 0.
		ed.putInt("CHOICE_TYPE", 0); //unseen
		ed.putInt("NO_COUNT", 0);
		ed.commit();
	}
	
	//get the stored promo code
	public int getCode() {
		prefs = getSharedPreferences("SCORE", Context.MODE_PRIVATE);
		
		return prefs.getInt("CODE", 0); 
	}
	
	//marks the remove ads purchase as complete
	public void markPurchased() {
		prefs = getSharedPreferences("SCORE", Context.MODE_PRIVATE);
    	SharedPreferences.Editor ed = prefs.edit();    		
    		
    	ed.putInt("BUY", 1); 
    		
    	ed.commit();
	}
	
	//asks the user to confirm the remove ads purchase
	public void confirmRemoveAds() {
		//set the confirmation dialog
		AlertDialog.Builder builder = new AlertDialog.Builder(this); 
		// The purchase starts only on "yes". "No" has a null listener, so it just closes the
		// dialog.
		builder.setTitle(R.string.remove_ads)
		.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int id)		    {
				billing.purchase();
		    }
		 }).setNegativeButton(R.string.no, null);
		
		//display ask to remove ads dialog and have user confirm
		AlertDialog dialog = builder.create();
		dialog.show();
	}	

	//updates the stored promo code in shared preferences
	public void setCode(int pCode) {
		prefs = getSharedPreferences("SCORE", Context.MODE_PRIVATE);
    	SharedPreferences.Editor ed = prefs.edit();    		
    		
    	ed.putInt("CODE", pCode); 
    		
    	ed.commit();
	}
	
	//displays the game exit dialog
	public void confirmExitApp() {
		//set the confirmation dialog
		AlertDialog.Builder builder = new AlertDialog.Builder(this); 
		// "No" (1) and "later" (0) store the choice and finish. "Yes" (2) opens the store page
		// built from AppPromo.storeUrlPrefix plus AppPromo.packageName and leaves the activity
		// running. Any stored value other than 0 stops the prompt on later Back presses.
		builder.setTitle(R.string.app_quit_title)
		.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int id)		    {
		    	setRateType(1);
		    	finish();
		    }
		}).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int id)		    {
		    	setRateType(2);
		    	//open the app page
				Intent goToMarket = new Intent(); 
				goToMarket.setAction(Intent.ACTION_VIEW);
				goToMarket.setData(Uri.parse(AppPromo.storeUrlPrefix + AppPromo.packageName));
				startActivity(goToMarket);
		    }
		}).setNeutralButton(R.string.later, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int id)		    {
		    	setRateType(0);
		    	finish();
		    }
		});
		
		//display ask to quit game dialog and have user confirm
		AlertDialog dialog = builder.create();
		dialog.show();
	}
    //create and configure the exit dialog
	@SuppressWarnings("deprecation")
	public void buildExitDialog() {
		// Uses a grid of sixth-width cells. At 1080 wide, cellHeight is 150, the dialog is 900 x
		// 900, the promo area is 750 tall and the two bottom images are 450 x 150 each, which
		// together fill the square.
		int cellHeight = GameConfig.screenWidth * 5 / 36;
		int dialogSize = cellHeight * 6; 
	   	int areaHeight = cellHeight * 5; 
	   	int halfSize = dialogSize / 2; 
	   	
	   	//save exit dialog size for showing it later
	   	exitDialogSize = dialogSize; 
		
	   	//build the exit dialog
		exitDialog = new Dialog(this);
		exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	   	
	   	RelativeLayout exitLayout = new RelativeLayout(this);
	   	
	   	//ready some view ids for reuse
	   	int miscId = 100; 
	   
	   	//square dialog: a promo image on top and two buttons below it
	   	ImageView noImage = new ImageView(this);
	   	noImage.setId(++miscId); 
	   	noImage.setPadding(0, 0, 0, 0);
		noImage.setImageBitmap(AppPromo.noButtonImage); 
		noImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view)	{
				// Counts the refusal before finishing.
				incrementNoCount(); //update no count
				finish();
			}
		});
		
	   	ImageView rateImage = new ImageView(this);
	   	rateImage.setId(++miscId); 
	   	rateImage.setPadding(0, 0, 0, 0);
		rateImage.setImageBitmap(AppPromo.rateButtonImage); 
		rateImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view)	{
				// The choice is stored before finishing. finish() does not end this callback, so
				// the store link still opens.
				setChoiceType(1); //remember the user's choice
				finish();

				//open the promo link
				Intent goToMarket = new Intent(); 
				goToMarket.setAction(Intent.ACTION_VIEW);
				goToMarket.setData(Uri.parse(AppPromo.promoUrl));
				startActivity(goToMarket);
			}
		});	
		
	   	ImageView promoImage = new ImageView(this);
	   	promoImage.setId(++miscId); 
		promoImage.setImageBitmap(AppPromo.promoImage); 
		promoImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view)	{
				setChoiceType(1); //remember the user's choice
				finish();

				//open the promo link
				Intent goToMarket = new Intent(); 
				goToMarket.setAction(Intent.ACTION_VIEW);
				goToMarket.setData(Uri.parse(AppPromo.promoUrl));
				startActivity(goToMarket);
			}
		});		
		
		//size everything correctly
		RelativeLayout.LayoutParams exitDialogLayout = new RelativeLayout.LayoutParams(dialogSize,dialogSize);

		RelativeLayout.LayoutParams promoLayout = new RelativeLayout.LayoutParams(dialogSize,areaHeight);
		promoLayout.setMargins(0, 0, 0, 0);
		promoLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		promoLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		RelativeLayout.LayoutParams noLayout = new RelativeLayout.LayoutParams(halfSize,cellHeight);
		noLayout.setMargins(0, 0, 0, 0);
		noLayout.addRule(RelativeLayout.BELOW, promoImage.getId());
		noLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		
		RelativeLayout.LayoutParams rateLayout = new RelativeLayout.LayoutParams(halfSize,cellHeight);
		rateLayout.setMargins(0, 0, 0, 0);
		rateLayout.addRule(RelativeLayout.BELOW, promoImage.getId());
		rateLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		
		//set all the layout settings
		exitLayout.setLayoutParams(exitDialogLayout);
		
		promoImage.setLayoutParams(promoLayout); 
		noImage.setLayoutParams(noLayout);
		rateImage.setLayoutParams(rateLayout);
		
		//add views to parent
		exitLayout.addView(promoImage);
		exitLayout.addView(noImage);
		exitLayout.addView(rateImage);
		
		exitDialog.setContentView(exitLayout);
		// A transparent window background leaves only the three images visible.
		exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	}

	//loads and initialises interstitial ad
	public void setupAds() {
	    //create the interstitial ad object to reuse for showing ads
	    
		if(adsRemoved == false) {
	    	// Built only when ads are not removed, and reused for every later load. requestAd and
	    	// showInterstitial dereference it whenever adsRemoved is false, so adsRemoved must not
	    	// go from true to false after this runs.
	    	interstitialAd = new g(this); 
	    	interstitialAd.a(adUnitId);
		    interstitialAd.a(new com.google.android.gms.ads.a_2() {
		            @Override
		            public void a() {
		                //try to load an ad again
		            	requestAd(); }           
		        });
		    
		    requestAd();
	    }
	}
	
	//loads ad 
	public void requestAd() {
		// Every interstitial load, including retries from the listener in setupAds, goes through
		// here.
		if(adsRemoved == false) {
		    com.google.android.gms.ads.c_2 request = new com.google.android.gms.ads.c_2.a_2()
		    .a();
		    
		    interstitialAd.a(request); 
		}
	}
	
	//shows ad if loaded or requests a new ad
	public void showInterstitial() {
		// Shows the ad only if one is ready. Otherwise it requests a new one and shows nothing
		// this time.
		if(adsRemoved == false) {
			if (interstitialAd.a()) {
				interstitialAd.b();
		    }
		    else {
		    	//try to load the ad again in case its not loaded yet
		    	requestAd();
		    }    
		}
	}
  	
  	/**
  	 * "Yes" requests the interstitial and returns to the menu without saving a score. "No" just
  	 * closes the dialog and the game carries on.
  	 */
  	public void confirmQuitGame()	{
  		//set the confirmation dialog  		
  		AlertDialog.Builder builder = new AlertDialog.Builder(this); 
  		builder.setTitle(R.string.game_quit_title)
  		.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
  		    public void onClick(DialogInterface dialog, int id)		    {
  		    	//before going to menu, show an new ad here
  		    	showInterstitial(); 
  		    	
  		    	//go to menu
  		    	showMenu(); 
  		    }
  		 }).setNegativeButton(R.string.no, null);
  		
  		//display ask to quit game dialog and have user confirm
  		AlertDialog dialog = builder.create();
  		dialog.show();   		
  	}
  	
}

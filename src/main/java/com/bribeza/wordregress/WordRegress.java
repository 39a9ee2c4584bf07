/*
 * Runs the game as a libGDX Game. The constructor takes the platform communication manager.
 * create() switches to on-demand rendering, loads the shared textures, the sound and vibration
 * managers and the saved settings, then shows a LoadScreen. Every screen change goes through
 * setScreen(screen, showAds), which records currentScreen and tells the communication manager
 * whether to show ads. Transitions reuse one TransitionScreen that leaves currentScreen, and one
 * can be parked to play on the next resume. initializeFonts builds the sized fonts, and dispose()
 * releases textures, fonts and managers.
 */
package com.bribeza.wordregress;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.bribeza.wordregress.achievements.Achievements;
import com.bribeza.wordregress.letterbank.LetterBank;
import com.bribeza.wordregress.managers.ICommunicationManger;
import com.bribeza.wordregress.managers.SoundManager;
import com.bribeza.wordregress.managers.VibrationManager;
import com.bribeza.wordregress.screens.AchievmentsScreen;
import com.bribeza.wordregress.screens.EarnedAcheivmentScreen;
import com.bribeza.wordregress.screens.GameScreen;
import com.bribeza.wordregress.screens.LoadScreen;
import com.bribeza.wordregress.screens.MainMenuScreen;
import com.bribeza.wordregress.screens.ScoreScreen;
import com.bribeza.wordregress.screens.TransitionScreen;
import com.bribeza.wordregress.settings.GameSettings;
import com.bribeza.wordregress.settings.TwitterAccessTokenSettings;

import java.util.HashSet;
import java.util.Set;

public class WordRegress extends Game {
	public static final String LEADERBOARD_ID = "com.bribeza.inwords.leaderboard";
    /**
     * Glyph sets handed to the font generator; a font can only draw the characters it was built
     * with.
     */
    public static String upperLetter = "QWERTYUIOPASDFGHJKLZXCVBNM";
    public static String lowerLetters = "qwertyuiopasdfghjklzxcvbnm";
    public static String specials = ",./?!:;\'\"[]{}()";
    public static String numbers = "0123456789:";
    public static String upperLower = upperLetter + lowerLetters;
    /**
     * Updated on every switch by setScreen; transitions use it as the screen they leave.
     */
    public Screen currentScreen;
    public SpriteBatch batch;
    public LoadScreen loadScreen;
    public MainMenuScreen mainMenuScreen;
    public GameScreen gameScreen;
    public ScoreScreen scoreScreen;
    public AchievmentsScreen achievmentsScreen;

    // fonts
    public BitmapFont countdownFont;
    public BitmapFont letterFont;
    public BitmapFont letterMiniFont;
    public BitmapFont font;
    public BitmapFont multiplierFont;
    public BitmapFont zoomedMultiplierFont;
    public BitmapFont zoomedLetterFont;
    public BitmapFont mediumButtonFont;
    public BitmapFont mediumSizeBoldFont;
    public BitmapFont largeSizeBoldFont;
    public BitmapFont smallButtonFont;
    public BitmapFont smallSizeFont;
    public BitmapFont buttonFont;
    
    // textures
    public Texture logoTexture;
    public Texture trophyTexture;
    public Texture starTexture;
    public Texture letterBankTexture;
    public Texture soundOnTexture;
    public Texture soundOffTexture;
    public Texture vibrateOnTexture;
    public Texture vibrateOffTexture;
    public Texture restoreTexture;
    public Texture swapTexture;
    
    // other
    FreeTypeFontGenerator generatorBold;
    FreeTypeFontGenerator generator;
    public GL_Helper glHelper;
    public LetterBank letterBank;
    public GameSettings gameSettings;
    public TwitterAccessTokenSettings twitterAccessTokenSettings;
    public ICommunicationManger communicationManger;
    private SoundManager soundManager;
    private VibrationManager vibrationManager;

    public EarnedAcheivmentScreen earnedAcheivmentScreen;
    public Achievements achievements;
    public WordRegress(ICommunicationManger communicationManger) {
        this.communicationManger = communicationManger;
        // Created here because getFont adds each font to this set and dispose() frees them from
        // it.
        this.fonts = new HashSet<BitmapFont>();
    }


    public void resume() {
        super.resume();
        // A transition parked by setScreenWithSuspendedTransition is shown once the app resumes.
        if (this.suspendedTransition != null) {
            this.resumeTransition();
        }
    }


    public void resize(int width, int height){
        // Does nothing before create() has built the batch; the width and height arguments go
        // unused, as sizes come from Gdx.graphics.
        if (batch != null){
            batch.getProjectionMatrix().setToOrtho2D(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            // A new ShapeRenderer sets its projection to the current window size, so the old
            // helper's renderer is released and a fresh helper replaces it.
            glHelper.renderer.dispose();
            glHelper = new GL_Helper(this);
        }
    }
    
    public boolean initializeFonts(int height){
        //Code to create necessary different sized fonts
		// From the font file, we must create font files
		// of different sizes to use for different screen sizes.
		generator = new FreeTypeFontGenerator(
		        Gdx.files.internal("data/fonts/segoe-ui-webfont.ttf"));
		generatorBold = new FreeTypeFontGenerator(
		        Gdx.files.internal("data/fonts/segoeuib.ttf"));
		// Sizes are fractions of height using integer division: for height 1280, countdownFont is
		// 320, font 128, letterFont 49 and letterMiniFont 24. multiplierFont alone is sized from
		// screen width.
		countdownFont = getFont(height / 4, true, "12345");
		font = getFont(height / 10, false, "Game Ovr");
		multiplierFont = getFont(Gdx.graphics.getWidth() / 11, false, "1234567890x,");
		zoomedLetterFont = getFont(height / 13, false, numbers + upperLetter +"chievmnts");

		mediumButtonFont = getFont(height / 22, false, upperLower + ".!"+"$"+"-"+"01945");

		buttonFont = getFont(height / 16, false, "SUBMIT");
		
		
		// A null character set leaves the generator's default set in place.
		letterFont = getFont(height / 26, true, null);
		smallButtonFont = getFont(height / 33, false, numbers + "PAWsBuy wapotinOS");

		smallSizeFont = getFont(height / 35, false, upperLower + numbers + "%" + "." + "?" + "," + "!");
		
		letterMiniFont = getFont(height / 52, false, "0123456789x");
		zoomedMultiplierFont = getFont(height / 52, true, "DWLT");
		mediumSizeBoldFont = getFont(height / 30, true, upperLower + numbers+",");
		largeSizeBoldFont = getFont(height / 20, true, upperLower + numbers+"+-!");


        // Fonts built above stay valid, but getFont only works between the generators' creation
        // and this release; each call makes a new pair, and the method always returns true.
        generator.dispose();
        generatorBold.dispose();
		return true;
    }

    Set<BitmapFont> fonts;

    @SuppressWarnings("deprecation")
    private BitmapFont getFont(int size, boolean bold, String characters) {
        FreeTypeFontParameter parameter = new FreeTypeFontParameter();
        parameter.size = size;
        if (characters != null) {
            parameter.characters = characters;
        }
        BitmapFont font;
        if (bold) {
            font = generatorBold.generateFont(parameter);
        } else {
            font = generator.generateFont(parameter);
        }
        font.getRegion()
                .getTexture()
                .setFilter(TextureFilter.Linear, TextureFilter.Linear);
        fonts.add(font);
        return font;
    }


    public void setScreenWithTransition(Screen screenTo, boolean showAds) {
        // Reconfigures the shared transition to go from currentScreen to screenTo; showAds goes to
        // the transition, while this switch itself hides ads.
        transitionScreen.setScreens(currentScreen, screenTo, showAds);
        setScreen(transitionScreen, false);
    }
    /**
     * Shows an already configured transition as-is, with ads hidden. An argument typed
     * TransitionScreen selects this overload rather than the wrapping one, as in resumeTransition.
     */
    public void setScreenWithTransition(TransitionScreen screenTo, boolean showAds) {
        setScreen(screenTo, false);
    }

    /**
     * Transition waiting for the next resume, with its ads flag; both are cleared once used.
     */
    TransitionScreen suspendedTransition;
    boolean suspendedTransitionShowAds = false;
    public void setScreenWithSuspendedTransition(TransitionScreen transitionScreen, boolean showAds){
        suspendedTransition = transitionScreen;
        suspendedTransitionShowAds = showAds;
    }

    public void resumeTransition(){
        if (suspendedTransition != null){
            setScreenWithTransition(suspendedTransition, suspendedTransitionShowAds);
        }
        // Cleared even when nothing was waiting, so a parked transition plays at most once.
        suspendedTransition = null;
        suspendedTransitionShowAds = false;
    }

    private TransitionScreen transitionScreen;

    public TransitionScreen createTransitionScreen(Screen screenTo, boolean showAds) {
        // Returns the one shared instance after setting its screens, so a second call reconfigures
        // the object the first call handed out.
        transitionScreen.setScreens(currentScreen, screenTo, showAds);
        return transitionScreen;
    }

    @Override
    public void create() {
        // With continuous rendering off, frames are drawn only when requested or on events such as
        // input, so requestRendering() asks for the first one.
        Gdx.graphics.setContinuousRendering(false);
        Gdx.graphics.requestRendering();
        Gdx.graphics.setVSync(true);
        // Must exist before any setScreenWithTransition or createTransitionScreen call, which use
        // it without a null check.
        transitionScreen = new TransitionScreen(this);
        batch = new SpriteBatch();
        glHelper = new GL_Helper(this);
        logoTexture = new Texture(Gdx.files.internal("data/images/logo.png"));
        // Linear filtering keeps each image smooth when drawn scaled.
        logoTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        trophyTexture = new Texture(Gdx.files.internal("data/images/Trophy.png"));
        trophyTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        starTexture = new Texture(Gdx.files.internal("data/images/Star.png"));
        starTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        letterBankTexture = new Texture(Gdx.files.internal("data/images/LetterBank.png"));
        letterBankTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        vibrateOnTexture = new Texture(Gdx.files.internal("data/images/VibrateOn.png"));
        vibrateOnTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        vibrateOffTexture = new Texture(Gdx.files.internal("data/images/VibrateOff.png"));
        vibrateOffTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        soundOnTexture = new Texture(Gdx.files.internal("data/images/SoundOn.png"));
        soundOnTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        soundOffTexture = new Texture(Gdx.files.internal("data/images/SoundOff.png"));
        soundOffTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        restoreTexture = new Texture(Gdx.files.internal("data/images/Restore.png"));
        restoreTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        swapTexture = new Texture(Gdx.files.internal("data/images/Swap.png"));
        swapTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        this.soundManager = new SoundManager();
        this.vibrationManager = new VibrationManager();
        // Settings are loaded before the first screen is shown.
        this.gameSettings = communicationManger.loadGameSettings();
        this.setScreen(new LoadScreen(this));

    }

    public void setScreen(Screen screen, boolean showAds){
        currentScreen = screen;
        // super.setScreen hides the old screen and shows and resizes the new one.
        super.setScreen(screen);
        communicationManger.showAds(showAds);
    }

    @Override
    public void setScreen(Screen screen) {
        // Plain screen changes, including the one in create(), always hide ads.
        setScreen(screen, false);
    }

    public void render() {
        super.render();
        // Prints the frame rate to standard output on each rendered frame.
        System.out.println(Gdx.graphics.getFramesPerSecond());
    }
    
    public void dispose () {
        // Releases the batch, each texture, every font collected by getFont and both managers; all
        // come from create() and initializeFonts, so create() must have run.
        batch.dispose();
        logoTexture.dispose();
        trophyTexture.dispose();
        starTexture.dispose();
        letterBankTexture.dispose();
        soundOffTexture.dispose();
        soundOnTexture.dispose();
        vibrateOffTexture.dispose();
        vibrateOnTexture.dispose();
        restoreTexture.dispose();
        swapTexture.dispose();
        for (BitmapFont f : fonts){
            f.dispose();
        }
        soundManager.dispose();
        vibrationManager.dispose();
    }


    public ICommunicationManger getCommunicationManger() {
        return communicationManger;
    }

    public void setCommunicationManger(ICommunicationManger communicationManger) {
        this.communicationManger = communicationManger;
    }


    public SoundManager getSoundManager() {
        return soundManager;
    }

    public void setSoundManager(SoundManager soundManager) {
        this.soundManager = soundManager;
    }

    public VibrationManager getVibrationManager() {
        return vibrationManager;
    }

    public void setVibrationManager(VibrationManager vibrationManager) {
        this.vibrationManager = vibrationManager;
    }

    public AchievmentsScreen getAchievmentsScreen() {
        // Builds a new AchievmentsScreen on every call and replaces the stored one.
        this.achievmentsScreen = new AchievmentsScreen(this);
        return achievmentsScreen;
    }


}

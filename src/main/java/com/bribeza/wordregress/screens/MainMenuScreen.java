/*
 * Shows the main menu: each frame it clears to white, draws the logo, then draws a column of
 * buttons and an options panel through the game's shared helper. The buttons are built only after
 * the first frame has rendered. Until then, rendering and touch handling skip them because
 * playButton is still null. Touches are passed to every button, and clicks come back through
 * buttonClicked, which switches screens or calls the communication manager. Whether a Rate button
 * exists depends on the rated flag in game settings, which is checked at layout and again on every
 * draw and touch.
 */
package com.bribeza.wordregress.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.bribeza.wordregress.WordRegress;
import com.bribeza.wordregress.entities.Button;
import com.bribeza.wordregress.entities.mainmenu.OptionsPanel;
import com.bribeza.wordregress.listeners.IButtonListener;

public class MainMenuScreen extends InputAdapter implements Screen, IButtonListener {
    final WordRegress game;

    OrthographicCamera camera;
    /**
     * Static, so each construction overwrites these with the current screen size.
     */
    public static int WIDTH;
    public static int HEIGHT;


    Button playButton;
    Button rateButton;
    Button achievementsButton;
    Button leaderboardButton;
    OptionsPanel optionsPanel;


    boolean inited;

    public MainMenuScreen(WordRegress game) {
        this.game = game;
        WIDTH = Gdx.graphics.getWidth();
        HEIGHT = Gdx.graphics.getHeight();

        camera = new OrthographicCamera(WIDTH, HEIGHT);
        // Moving the camera by half the screen puts world origin at the bottom-left corner, so
        // world units match pixels.
        camera.translate(WIDTH / 2, HEIGHT / 2);
        camera.update();
    }

    /**
     * Stacks buttons upward from a base y of height/2*13 for Rate, or height/2*12 for Achievements
     * when Rate is absent. Each later button sits above the previous one plus twice the padding,
     * so Play ends up on top. For example, an 800px screen gives height 40 and Rate at y 260.
     * Returns true so render can store the result in inited.
     */
    private boolean initialize() {
        int buttonPadding = (int) (Gdx.graphics.getWidth() * 0.01);
        int height = (int) (Gdx.graphics.getHeight() * .05);
        int adheight = 0;
        GlyphLayout largestBounds = new GlyphLayout(game.mediumButtonFont, "Achievements");
        // The Achievements label is used as the widest text, plus a third: 150px of text gives 199
        // after int truncation.
        int width = (int) (largestBounds.width + largestBounds.width * 0.33);
        int textHeight = (int) (largestBounds.height + largestBounds.height * 0.9);
        if (game.gameSettings.hasRatedGame()) {
            achievementsButton = new Button(Gdx.graphics.getWidth() / 2 - width / 2, height / 2 * 12 + adheight, width, textHeight, "Achievements", game.mediumButtonFont);
            achievementsButton.addListener(this);
        } else {
            rateButton = new Button(Gdx.graphics.getWidth() / 2 - width / 2, height / 2 * 13 + adheight, width, textHeight, "Rate", game.mediumButtonFont);
            rateButton.addListener(this);

            achievementsButton = new Button(Gdx.graphics.getWidth() / 2 - width / 2, (int) (rateButton.getY() + rateButton.getHeight() + buttonPadding * 2), width, textHeight, "Achievements", game.mediumButtonFont);
            achievementsButton.addListener(this);
        }
        leaderboardButton = new Button(Gdx.graphics.getWidth() / 2 - width / 2, (int) (achievementsButton.getY() + achievementsButton.getHeight() + buttonPadding * 2), width, textHeight, "Leaderboard", game.mediumButtonFont);
        leaderboardButton.addListener(this);

        playButton = new Button(Gdx.graphics.getWidth() / 2 - width / 2, (int) (leaderboardButton.getY() + leaderboardButton.getHeight() + buttonPadding * 2), width, textHeight, "Play", game.mediumButtonFont);
        playButton.addListener(this);

        optionsPanel = new OptionsPanel();
        optionsPanel.setWidth(WIDTH);
        return true;
    }


    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        game.batch.begin();
        int srcHeight = game.logoTexture.getHeight();
        int srcWidth = game.logoTexture.getWidth();
        int width = (int) (Gdx.graphics.getWidth() * .9f);
        // Keeps the logo's aspect ratio: a 400x100 texture on a 1000px screen draws 900 wide and
        // 225 tall.
        int height = srcHeight * width / srcWidth;
        // Places the logo's top edge half a logo height below the top of the screen.
        game.batch.draw(game.logoTexture, Gdx.graphics.getWidth() / 2 - width / 2, Gdx.graphics.getHeight() - height - height / 2, width, height);
        game.batch.end();

        game.glHelper.begin();
        // initialize assigns playButton last, so a non-null value means every button exists.
        if (playButton != null) {
            playButton.draw(game.glHelper);
            if (!game.gameSettings.hasRatedGame()) {
                rateButton.draw(game.glHelper);
            }
            achievementsButton.draw(game.glHelper);
            leaderboardButton.draw(game.glHelper);


            // The panel advances by the frame delta before it is drawn.
            optionsPanel.update(Gdx.graphics.getDeltaTime());
            optionsPanel.draw(game.glHelper);
        }
        game.glHelper.end();

        // Buttons are laid out after the first frame, once fonts are ready
        if (!inited) {
            inited = initialize();
            // Asks for another frame so the new buttons appear even when continuous rendering is
            // off.
            Gdx.graphics.requestRendering();
        }
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        if (playButton == null) {
            return false;
        }
        // Input y counts down from the top, but buttons use bottom-up y, hence height minus y.
        playButton.touchDown(x, Gdx.graphics.getHeight() - y, pointer, button);
        if (!game.gameSettings.hasRatedGame()) {
            rateButton.touchDown(x, Gdx.graphics.getHeight() - y, pointer, button);
        }
        achievementsButton.touchDown(x, Gdx.graphics.getHeight() - y, pointer, button);
        leaderboardButton.touchDown(x, Gdx.graphics.getHeight() - y, pointer, button);
        // The options panel gets the raw, unflipped y.
        optionsPanel.touchDown(x, y, pointer, button);
        // Returning false leaves the event unconsumed.
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        if (playButton == null) {
            return false;
        }
        playButton.touchUp(x, Gdx.graphics.getHeight() - y, pointer, button);
        if (!game.gameSettings.hasRatedGame()) {
            rateButton.touchUp(x, Gdx.graphics.getHeight() - y, pointer, button);
        }
        achievementsButton.touchUp(x, Gdx.graphics.getHeight() - y, pointer, button);
        leaderboardButton.touchUp(x, Gdx.graphics.getHeight() - y, pointer, button);
        optionsPanel.touchUp(x, y, pointer, button);
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        return false;
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {
        // Makes this screen the input processor each time it is shown.
        Gdx.input.setInputProcessor(this);
    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }

    @Override
    public void buttonClicked(Button button) {
        // Compares by identity; when the game is already rated, rateButton stays null and never
        // matches a clicked button.
        if (button == playButton) {
            game.setScreenWithTransition(game.gameScreen, false);
        } else if (button == rateButton) {
            game.communicationManger.rateGame();
        } else if (button == achievementsButton) {
            game.setScreenWithTransition(game.getAchievmentsScreen(), false);
        } else if (button == leaderboardButton) {
            game.communicationManger.showLeaderboard();
        }
    }
}

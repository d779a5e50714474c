/*
 * A one-screen tap-to-fly game built on libGDX: create loads textures, sounds and music and sets
 * up a camera with a stretched viewport, and render runs once per frame. Each frame it steps the
 * state machine in estadoJogo, then moves the bird and the single pair of pipes, scores, draws,
 * and finally tests collisions, which switch the game to the game-over state. The int fields
 * playIntro, playBattle and playGameOver are one-shot latches: a track starts only while its latch
 * is 1, and starting it clears the latch. A restart sets all three latches back to 1. dispose
 * releases everything create loaded.
 */
package com.pelmenex.eagle2;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.Random;

public class MainBird extends ApplicationAdapter {
    /**
     * Virtual world size. All drawing and collision maths use these units, and the StretchViewport
     * scales them to the real window without keeping the aspect ratio.
     */
    private final float VIRTUAL_WIDTH = 765;
    private final float VIRTUAL_HEIGHT = 1024;

    private SpriteBatch batch;
    private Texture birds[];
    private Texture fundo;
    private Texture canoBaixoMaior;
    private Texture canoTopoMaior;
    private Texture gameOver;
    private Random numeroRandomico;
    private BitmapFont fonte;
    private BitmapFont mensagem;
    private Circle passaroCirculo;

    //Sons
    private Sound restarts[];
    private Sound flap;
    private Sound hit;
    private Sound deaths[];
    private Sound scores[];
    private Music intro;
    private Music battle;
    private Music gameOverMusic;

    //Retangulos para Colisao
    private Rectangle retanguloCanoTopoMaior;
    private Rectangle retanguloCanoBaixoMaior;

    private float deltaTime;
    /**
     * Frame selector for the bird animation; render casts it to int to index birds.
     */
    private float variacao = 0;
    /**
     * Vertical speed in units per frame, with positive meaning down; it is not scaled by
     * deltaTime, so the fall rate depends on frame rate.
     */
    private float velocidadeQueda = 0;
    /**
     * Bottom y of the bird sprite, whose x is fixed at 120.
     */
    private float posicaoInicialVertical = 0;
    /**
     * Shared x of both pipes, since only one pipe pair exists and it is recycled.
     */
    private float posicaoMovimentoCanoHorizontal;
    private float espacoentreCanos;
    private float widthDevice;
    private float heightDevice;
    /**
     * Vertical shift of the gap centre, drawn from -200..199 whenever the pipe wraps.
     */
    private float alturaEntreCanosRandomica;

    private int estadoJogo = 0; //0->Jogo não iniciado 1->Jogo Iniciado 2->Game Over
    private Long pontuacao = 0L;
    private Boolean marcouPonto = false;

    private OrthographicCamera camera;
    private Viewport viewport;

    //Mecanismo de controle da Música
    private int playIntro;
    private int playBattle;
    private int playGameOver;

    //Controla o aumento da velocidade dos canos
    private float increaseSpeed;

    public MainBird() {
        this.playBattle = 0;
        this.increaseSpeed = 0;
    }

    @Override
    public void create() {
        batch = new SpriteBatch();
        numeroRandomico = new Random();
        passaroCirculo = new Circle();
        fonte = new BitmapFont();
        fonte.setColor(Color.WHITE);
        fonte.getData().setScale(5);

        mensagem = new BitmapFont();
        mensagem.setColor(Color.WHITE);
        mensagem.getData().setScale(3);

        birds = new Texture[6];
        birds[0] = new Texture("frame_06_delay-0.03s.gif");
        birds[1] = new Texture("frame_07_delay-0.03s.gif");
        birds[2] = new Texture("frame_08_delay-0.03s.gif");
        birds[3] = new Texture("frame_09_delay-0.03s.gif");
        birds[4] = new Texture("frame_10_delay-0.03s.gif");
        birds[5] = new Texture("frame_11_delay-0.03s.gif");

        fundo = new Texture("background.png");
        canoBaixoMaior = new Texture("cano_baixo_maior.png");
        canoTopoMaior = new Texture("cano_topo_maior.png");
        gameOver = new Texture("game_over.png");

        //Dispositivo
        widthDevice = VIRTUAL_WIDTH;
        heightDevice = VIRTUAL_HEIGHT;

        //Configura os valores iniciais
        posicaoInicialVertical = heightDevice / 2;
        posicaoMovimentoCanoHorizontal = widthDevice;
        espacoentreCanos = 300;

        //Efeito Sonoro
        flap = Gdx.audio.newSound(Gdx.files.internal("wings/wing.mp3"));
        restarts = new Sound[2];
        restarts[0] = Gdx.audio.newSound(Gdx.files.internal("restart/01.mp3"));
        restarts[1] = Gdx.audio.newSound(Gdx.files.internal("restart/02.mp3"));
        hit = Gdx.audio.newSound(Gdx.files.internal("hits/hit.mp3"));
        deaths = new Sound[4];
        deaths[0] = Gdx.audio.newSound(Gdx.files.internal("deaths/01.mp3"));
        deaths[1] = Gdx.audio.newSound(Gdx.files.internal("deaths/02.mp3"));
        deaths[2] = Gdx.audio.newSound(Gdx.files.internal("deaths/03.mp3"));
        deaths[3] = Gdx.audio.newSound(Gdx.files.internal("deaths/04.mp3"));
        scores = new Sound[12];
        scores[0] = Gdx.audio.newSound(Gdx.files.internal("score/yes.mp3"));
        scores[1] = Gdx.audio.newSound(Gdx.files.internal("score/an-yes.mp3"));
        scores[2] = Gdx.audio.newSound(Gdx.files.internal("score/02.mp3"));
        scores[3] = Gdx.audio.newSound(Gdx.files.internal("score/look-at-this-guy.mp3"));
        scores[4] = Gdx.audio.newSound(Gdx.files.internal("score/04.mp3"));
        scores[5] = Gdx.audio.newSound(Gdx.files.internal("score/12.mp3"));
        scores[6] = Gdx.audio.newSound(Gdx.files.internal("score/13.mp3"));
        scores[7] = Gdx.audio.newSound(Gdx.files.internal("score/25.mp3"));
        scores[8] = Gdx.audio.newSound(Gdx.files.internal("score/35.mp3"));
        scores[9] = Gdx.audio.newSound(Gdx.files.internal("score/09.mp3"));
        scores[10] = Gdx.audio.newSound(Gdx.files.internal("score/45.mp3"));
        scores[11] = Gdx.audio.newSound(Gdx.files.internal("score/toasty.mp3"));

        //Música
        intro = Gdx.audio.newMusic(Gdx.files.internal("intro/01-prelude.mp3"));
        battle = Gdx.audio.newMusic(Gdx.files.internal("battle/10-let-the-battles-begin_dec.mp3"));
        gameOverMusic = Gdx.audio.newMusic(Gdx.files.internal("deaths/15-continue_dec.mp3"));
        this.playBattle = 1;
        this.playIntro = 1;
        this.playGameOver = 1;

        //Configurações da Câmera
        camera = new OrthographicCamera();
        camera.position.set(VIRTUAL_WIDTH/2, VIRTUAL_HEIGHT/2, 0);
        viewport = new StretchViewport(VIRTUAL_WIDTH, VIRTUAL_HEIGHT, camera);

    }

    @Override
    public void render() {
        //Configura a câmera
        camera.update();
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

        deltaTime = Gdx.graphics.getDeltaTime();
        // At 60 fps deltaTime is about 0.0167, so this adds about 0.167 per frame and cycles the
        // six frames roughly twice a second.
        variacao += (deltaTime * 10);//Velocidade de atualização do frame do passaro

        Gdx.app.log("#### VERIFICANDO A VARIACAO ", " ### VALOR DA VARIACAO = " + variacao);

        // Resetting once the value passes 5 keeps (int) variacao within 0..5, the valid indices of
        // birds.
        if (variacao > 5)
            variacao = 0;

        if (estadoJogo == 0) {//Não Iniciou
            if (Gdx.input.justTouched()) {
                estadoJogo = 1;
            }

            // While waiting, the latch stops the game-over music and starts the intro once, not on
            // every frame.
            if(this.playIntro == 1){
                //Pará a música de game over
                this.stopGameOver();

                this.playIntro = 0;
                this.playIntro();
            }

        } else {//Iniciou
            // Gravity runs in both the playing and game-over states. After a tap sets the speed to
            // -15, the next frames rise 14, 13, … 1 units, which is 105 in total, before the bird
            // starts to fall.
            velocidadeQueda++;

            // The bird moves only while it is above y 0 or rising, so it rests at the bottom after
            // game over.
            if (posicaoInicialVertical > 0 || velocidadeQueda < 0)
                posicaoInicialVertical = posicaoInicialVertical - velocidadeQueda;

            if (estadoJogo == 1) {//Jogando

                if(this.playBattle == 1){
                    //Pará a música da intro
                    this.stopIntro();

                    this.playBattle = 0;
                    this.playBattle();
                }

                // The first term gives 700 units per second; increaseSpeed adds a per-frame amount
                // on top.
                posicaoMovimentoCanoHorizontal -= deltaTime * 700 + increaseSpeed;

                if (Gdx.input.justTouched()) {
                    velocidadeQueda = -15;
                    flap.play(1);
                }

                //Verifica se o cano saiu inteiramente para a tela
                if (posicaoMovimentoCanoHorizontal < -canoTopoMaior.getWidth()) {
                    posicaoMovimentoCanoHorizontal = widthDevice;
                    alturaEntreCanosRandomica = numeroRandomico.nextInt(400) - 200;
                    marcouPonto = false;
                }

                //Verifica as pontuações
                if (posicaoMovimentoCanoHorizontal < 120) {
                    if (!marcouPonto) {
                        pontuacao++;

                        // Every second point adds 0.15 to the speed bonus. Once the sum exceeds
                        // 1.5, it drops back to 0, so the speed cycles instead of growing without
                        // limit.
                        if(pontuacao % 2 == 0){
                            increaseSpeed += 0.15f;
                            if(increaseSpeed > 1.5)
                                increaseSpeed = 0;
                        }

                        scores[this.getValueScore(pontuacao)].play(1);

                        marcouPonto = true;
                    }

                }

            } else {//Game Over
                // A tap returns the game to the waiting state and resets the bird, pipe, score and
                // speed. alturaEntreCanosRandomica keeps its last value. Resetting the latches
                // lets the waiting state stop the game-over music and replay the intro.
                if (Gdx.input.justTouched()) {
                    restarts[this.getValueRestart()].play(1);
                    estadoJogo = 0;
                    velocidadeQueda = 0;
                    pontuacao = 0L;
                    posicaoMovimentoCanoHorizontal = widthDevice;
                    posicaoInicialVertical = heightDevice / 2;
                    increaseSpeed = 0;
                    marcouPonto = false;

                    //Faz a música voltar a tocar do início
                    this.playBattle = 1;
                    this.playIntro = 1;
                    this.playGameOver = 1;

                }
            }

        }

        //Configurar Dados da Projeção da câmera
        batch.setProjectionMatrix(camera.combined);

        batch.begin();

        batch.draw(fundo, 0, 0, widthDevice, heightDevice);
        // The top pipe's bottom edge sits at the top of the gap, at 512 + 150 + offset. The bottom
        // pipe's top edge sits at 512 - 150 + offset. With an offset of -200, the gap spans y 162
        // to 462.
        batch.draw(canoTopoMaior, posicaoMovimentoCanoHorizontal, heightDevice / 2 + espacoentreCanos / 2 + alturaEntreCanosRandomica);
        batch.draw(canoBaixoMaior, posicaoMovimentoCanoHorizontal, (heightDevice / 2) - canoBaixoMaior.getHeight() - espacoentreCanos / 2 + alturaEntreCanosRandomica);
        batch.draw(birds[(int) variacao], 120, posicaoInicialVertical);
        // The score is drawn after the pipes and the bird, so it stays on top of them.
        fonte.draw(batch, String.valueOf(pontuacao), (widthDevice / 2) - 180, heightDevice - 50);

        if (estadoJogo == 2) {
            batch.draw(gameOver, (widthDevice / 2) - (gameOver.getWidth() / 2), heightDevice / 2);
            mensagem.draw(batch, "Touch to play again", (widthDevice / 2) - 185, (heightDevice / 2) - (gameOver.getHeight() / 2));
        }

        batch.end();

        //Formas de colisão com base nas posições já desenhadas
        passaroCirculo.set(120 + birds[0].getWidth() / 2, posicaoInicialVertical + birds[0].getHeight() / 2, birds[0].getWidth() / 2);

        // Both rectangles are rebuilt every frame from the same expressions used to draw the
        // pipes, so the hit areas match the images.
        retanguloCanoBaixoMaior = new Rectangle(
                posicaoMovimentoCanoHorizontal, ((heightDevice / 2) - canoBaixoMaior.getHeight() - espacoentreCanos / 2 + alturaEntreCanosRandomica),
                canoBaixoMaior.getWidth(),
                canoBaixoMaior.getHeight()
        );
        retanguloCanoTopoMaior = new Rectangle(
                posicaoMovimentoCanoHorizontal, (heightDevice / 2 + espacoentreCanos / 2 + alturaEntreCanosRandomica),
                canoTopoMaior.getWidth(),
                canoTopoMaior.getHeight()
        );

        //Configurar Colisão
        if (Intersector.overlaps(passaroCirculo, retanguloCanoBaixoMaior) || Intersector.overlaps(passaroCirculo, retanguloCanoTopoMaior) ||
                posicaoInicialVertical <= 0 || posicaoInicialVertical >= heightDevice) {

            //Parar a música battle
            this.stopBattle();

            if(this.playGameOver == 1) {
                this.playGameOver = 0;
                this.playGameOver();
            }

            if (estadoJogo == 1){
                hit.play(1);
                deaths[this.getValueDeath()].play(1);
            }

            estadoJogo = 2;
        }

    }

    /*
     * Se a pontuação for dentro desses intervalos de valores retornar o id respesctivo
     * */
    public int getValueScore(Long valor){
        // Exact scores are checked first, so a score of 45 maps to index 10. Multiples of 10 are
        // checked before multiples of 11, so 110 maps to 3 and 22 maps to 11. Every other score
        // picks index 0 or 1 at random, and all returned indices fall within the 12-slot scores
        // array.
        if(valor == 2 )
            return 2;
        if(valor == 4)
            return 4;
        if(valor == 9)
            return 9;
        if(valor == 12)
            return 5;
        if(valor == 13)
            return 6;
        if(valor == 25)
            return 7;
        if(valor == 35)
            return 8;
        if(valor == 45)
            return 10;

        if(valor % 10 == 0)
            return 3;
        if(valor % 11 == 0) //Disse toast
            return 11;


        //Random responsável por pegar uma mensagem aleatória entre os valores
        //restantes do score, que são 0, 1
        return new Random().nextInt(2);
    }

    /*
    * Retorna valores restantes de restart
    * */
    public int getValueRestart(){
        // Returns 0 or 1, matching the two entries in restarts.
        return new Random().nextInt(2);
    }

    /*
    * Retorna um valor por cada id de death
    * */
    public int getValueDeath(){
        // Returns 0..3, matching the four entries in deaths.
        return new Random().nextInt(4);
    }


    @Override
    public void resize(int width, int height) {
        // The camera's position was fixed in create, so only the viewport's screen size changes
        // here.
        viewport.update(width, height);
    }

    @Override
    public void dispose() {
        //Libera o que create() carregou
        batch.dispose();
        // Every texture, font, sound and music object created in create is released here; none is
        // used after dispose.
        for (Texture bird : birds)
            bird.dispose();
        fundo.dispose();
        canoBaixoMaior.dispose();
        canoTopoMaior.dispose();
        gameOver.dispose();
        fonte.dispose();
        mensagem.dispose();

        flap.dispose();
        hit.dispose();
        for (Sound som : restarts)
            som.dispose();
        for (Sound som : deaths)
            som.dispose();
        for (Sound som : scores)
            som.dispose();
        intro.dispose();
        battle.dispose();
        gameOverMusic.dispose();
    }

    public void playIntro() {
        // Looping keeps the intro playing for as long as the game waits; stopIntro ends it when
        // play begins.
        intro.setLooping(true);
        intro.play();
    }

    public void stopIntro() {
        this.intro.stop();
    }

    public void playBattle(){
        // Battle music loops during play until a collision calls stopBattle.
        battle.setLooping(true);
        battle.play();
    }

    public void stopBattle() {
        //Pará a música
        battle.stop();
    }

    public void playGameOver(){
        // Game-over music loops until the next waiting state stops it through stopGameOver.
        gameOverMusic.setLooping(true);
        gameOverMusic.play();
    }

    public void stopGameOver(){
        gameOverMusic.stop();
    }

}

/*
 * Caches the game's graphics. Each image getter loads its PNG from the application's resources on
 * the first call, keeps it in a private field and returns that same object afterwards. getTube,
 * getTube2 and getHeart build TiledLayers through the matching image getter, so their sheet is
 * loaded on demand, and getImage_item_4 wraps the item_4 sheet in one cached Sprite. The public
 * int arrays are frame-index sequences of the kind getImage_item_4 passes to setFrameSequence.
 */
package src.image.design;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

public class GameDesign {

    private Image mario;
    /**
     * Each value is a frame index into a sheet cut into equal frames; Sprite.setFrameSequence
     * rejects any index at or above that sheet's frame count.
     */
    public int[] mario_run = {3, 5, 4};
    public int[] mario_jump = {2};
    public int mario_underDelay = 200;
    /**
     * One entry only, so a Sprite given this sequence stays on frame 0 whatever nextFrame does.
     */
    public int[] mario_under = {0};
    public int[] mario_swim = {6, 7, 8};

    private Image map;
    private Image bigmario;
    private Image item_0;
    /**
     * The seven box_ sequences use the indices 0 through 15 exactly once between them, so a sheet
     * used with all of them needs at least 16 frames.
     */
    public int[] box_no_item = {0, 1};
    public int[] box_flower = {5, 6, 7};
    public int[] box_star = {2, 3, 4};
    public int[] box_gold_2 = {9, 10, 11};
    public int[] box_mushroom = {8};
    public int[] box_gold_1 = {12, 13, 14};
    public int[] box_rose = {15};

    private Image firemario;
    public int[] image_mario_fireseq001 = {9};

    public int[] fire_bullet = {0, 1, 2, 3};

    private Image bullet;
    private Image bulletdestroy;
    public int[] image_bullet_destroyseq001 = {0};

    public int[] die_normal_1_1 = {0};
    public int move_normal_1_1Delay = 200;
    public int[] move_normal_1_1 = {1, 2};

    private Image normalenemy1;

    private Image item_1;
    /**
     * Five identical entries: the sprite holds frame 0 for five steps before the sequence wraps,
     * which looks the same as a still frame.
     */
    public int[] image_item_1seq001 = {0, 0, 0, 0, 0};

    private Image shield_0;
    public int[] image_shield_0seq001 = {0, 0, 0, 0, 0};
    public int[] image_shield_1seq001 = {0, 0, 0, 0, 0};

    private Image shield_1;
    private Image normalenemy2;
    /**
     * Together the three normal_2 sequences cover frames 0 to 6, so a sheet used with all three
     * needs at least seven frames.
     */
    public int[] move_1_normal_2 = {0, 1};
    public int[] move_2_normal_2 = {5, 6};
    public int[] move_3_normal_2 = {2, 3, 4};

    private Image flowerEater;

    private Image castle;
    /**
     * total lists frame 2 before 1, so stepping starts on 2; red and green use separate pairs, 2-3
     * and 0-1.
     */
    public int[] image_flower_eater_total = {2, 1};
    public int[] image_flower_eater_red = {2, 3};
    public int[] image_flower_eater_green = {0, 1};
    
    public int[] image_item_2seq001 = {0,0,0,0,0};

    private Image item_2;
    private Image floor;
    public int[] die_normal_1_3 = {0};
    public int[] move_normal_1_3 = {0, 1};

    private Image normalenemy3;
    private Image normalEnemy4;

    private Image normalenemy5;
    public int[] image_normal_enemy5seq001 = {0, 0, 0, 0, 0};
    public int[] image_normal_enemy_3seq001 = {0, 0, 0, 0, 0};

    private Image waterFloor;

    private Image fish;
    /**
     * The colours take frames in pairs: yellow 0-1, red 2-3 and green 4-5, each looping between
     * its own two frames.
     */
    public int[] fish_yellow = {0, 1};
    public int[] fish_green = {4, 5};
    public int[] fish_red = {2, 3};
    public int[] image_item_3seq001 = {0, 0, 0, 0, 0};

    private Image item_3;

    private Image wave;
    private Image flame_2;
    public int[] image_flame_2seq001 = {0, 1, 2};
    public int[] image_flame_1seq001 = {0, 1, 2};

    private Image flame_1;
    private Image princess;
    public int[] image_princessseq001 = {0, 0, 0, 0, 0};

    private Image boss_1;
    public int[] moving_boss_1 = {2, 3};
    /**
     * Repeated entries hold a frame longer: frame 1 shows for three steps, then frame 0 for three,
     * in a six-step cycle.
     */
    public int[] fight_boss_1 = {1, 1, 1, 0, 0, 0};

    private TiledLayer SubMenu;

    private Image winstage;
    public int[] image_win_stageseq001 = {0, 0, 0, 0, 0};

    private Image losestage;
    public int[] image_lose_stageseq001 = {0, 0, 0, 0, 0};

    private Image item_4;

    private Image item_5;

    /**
     * createImage runs only while the field is null, here and in every image getter below, so an
     * IOException leaves the field null and the next call tries the load again.
     */
    public Image getMario() throws IOException {
        if (mario == null) {
            // The path starts with a slash, so it is resolved from the root of the application's
            // resources.
            mario = Image.createImage("/src/image/character/mario.png");
        }
        return mario;
    }

    public Image getMap() throws IOException {
        if (map == null) {
            map = Image.createImage("/src/image/map/map.png");
        }
        return map;
    }

    public Image getBigmario() throws IOException {
        if (bigmario == null) {
            bigmario = Image.createImage("/src/image/character/bigmario.png");
        }
        return bigmario;
    }

    public Image getItem_0() throws IOException {
        if (item_0 == null) {
            item_0 = Image.createImage("/src/image/character/item_0.png");
        }
        return item_0;
    }

    public Image getFiremario() throws IOException {
        if (firemario == null) {
            firemario = Image.createImage("/src/image/character/firemario.png");
        }
        return firemario;
    }

    public Image getBullet() throws IOException {
        if (bullet == null) {
            bullet = Image.createImage("/src/image/character/bullet.png");
        }
        return bullet;
    }

    public Image getBulletdestroy() throws IOException {
        if (bulletdestroy == null) {
            bulletdestroy = Image.createImage("/src/image/character/bulletdestroy.png");
        }
        return bulletdestroy;
    }

    public Image getNormalenemy1() throws IOException {
        if (normalenemy1 == null) {
            normalenemy1 = Image.createImage("/src/image/character/normalenemy1.png");
        }
        return normalenemy1;
    }

    public Image getItem_1() throws IOException {
        if (item_1 == null) {
            item_1 = Image.createImage("/src/image/character/item_1.png");
        }
        return item_1;
    }

    public Image getShield_0() throws IOException {
        if (shield_0 == null) {
            shield_0 = Image.createImage("/src/image/character/shield_0.png");
        }
        return shield_0;
    }

    public Image getShield_1() throws IOException {
        if (shield_1 == null) {
            shield_1 = Image.createImage("/src/image/character/shield_1.png");
        }
        return shield_1;
    }

    public Image getNormalenemy2() throws IOException {
        if (normalenemy2 == null) {
            normalenemy2 = Image.createImage("/src/image/character/normalenemy2.png");
        }
        return normalenemy2;
    }

    public Image getCastle() throws IOException {
        if (castle == null) {
            castle = Image.createImage("/src/image/map/castle.png");
        }
        return castle;
    }

    public Image getFlowerEater() throws IOException {
        if (flowerEater == null) {
            flowerEater = Image.createImage("/src/image/character/flowerEater.png");
        }
        return flowerEater;
    }

    public Image getFloor() throws IOException {
        if (floor == null) {
            floor = Image.createImage("/src/image/map/floor.png");
        }
        return floor;
    }

    public Image getItem_2() throws IOException {
        if (item_2 == null) {
            item_2 = Image.createImage("/src/image/character/item_2.png");
        }
        return item_2;
    }

    public Image getNormalEnemy4() throws IOException {
        if (normalEnemy4 == null) {
            normalEnemy4 = Image.createImage("/src/image/character/normalenemy4.png");
        }
        return normalEnemy4;
    }

    public Image getNormalenemy3() throws IOException {
        if (normalenemy3 == null) {
            normalenemy3 = Image.createImage("/src/image/character/normalenemy3.png");
        }
        return normalenemy3;
    }

    public Image getWaterFloor() throws IOException {
        if (waterFloor == null) {
            waterFloor = Image.createImage("/src/image/map/waterFloor.png");
        }
        return waterFloor;
    }

    public Image getNormalenemy5() throws IOException {
        if (normalenemy5 == null) {
            normalenemy5 = Image.createImage("/src/image/character/normalenemy5.png");
        }
        return normalenemy5;
    }

    public Image getItem_3() throws IOException {
        if (item_3 == null) {
            item_3 = Image.createImage("/src/image/character/item_3.png");
        }
        return item_3;
    }

    public Image getWave() throws IOException {
        if (wave == null) {
            wave = Image.createImage("/src/image/map/wave.png");
        }
        return wave;
    }

    public Image getFish() throws IOException {
        if (fish == null) {
            fish = Image.createImage("/src/image/character/fish.png");
        }
        return fish;
    }

    public Image getFlame_1() throws IOException {
        if (flame_1 == null) {
            flame_1 = Image.createImage("/src/image/character/flame_1.png");
        }
        return flame_1;
    }

    public Image getFlame_2() throws IOException {
        if (flame_2 == null) {
            flame_2 = Image.createImage("/src/image/character/flame_2.png");
        }
        return flame_2;
    }

    public Image getBoss_1() throws IOException {
        if (boss_1 == null) {
            boss_1 = Image.createImage("/src/image/character/boss_1.png");
        }
        return boss_1;
    }

    public Image getPrincess() throws IOException {
        if (princess == null) {
            princess = Image.createImage("/src/image/character/princess.png");
        }
        return princess;
    }

    public Image getWinstage() throws IOException {
        if (winstage == null) {
            // Both stage-result images come from the core/frame/game folder rather than src/image.
            winstage = Image.createImage("/core/frame/game/winstage.png");
        }
        return winstage;
    }

    public Image getLosestage() throws IOException {
        if (losestage == null) {
            losestage = Image.createImage("/core/frame/game/losestage.png");
        }
        return losestage;
    }

    public Image getItem_4() throws IOException {
        if (item_4 == null) {
            item_4 = Image.createImage("/src/image/character/item_4.png");
        }
        return item_4;
    }

    public Image getItem_5() throws IOException {
        if (item_5 == null) {
            item_5 = Image.createImage("/src/image/character/item_5.png");
        }
        return item_5;
    }

    /**
     * Built once by getTube and then reused, so cell changes a caller makes persist for later
     * callers.
     */
    private TiledLayer tube;

    public TiledLayer getTube() throws IOException {
        if(tube==null){
            // 15 columns by 5 rows of 16x16 tiles cut from the map sheet, so the layer is 240 by
            // 80 pixels.
            tube=new TiledLayer(15,5,getMap(),16,16);
            // Rows of tile indices, top to bottom: 0 leaves a cell empty, and any other value n
            // draws the nth 16x16 tile of the sheet, counted from 1.
            int[][] tiles={{0,0,0,0,0,0,0,0,0,0,12,13,14,0,0},
                       {0,0,0,0,0,0,0,0,0,0,15,16,17,0,0},
                       {0,0,0,0,0,0,0,0,0,0,15,16,17,0,0},
                       {6,7,7,7,7,7,7,7,7,7,7,7,7,7,8},
                       {9,10,10,10,10,10,10,10,10,10,10,10,10,10,11}};
            // The loops run to the layer's own size, so tiles needs at least 5 rows of 15 entries,
            // or the array access throws.
            for(int i=0;i<5;i++){
                for(int j=0;j<15;j++){
                    // setCell takes the column first, so tiles[i][j] at row i, column j lands in
                    // cell (j, i); for example tiles[0][10] = 12 puts tile 12 at column 10 of the
                    // top row.
                    tube.setCell(j,i,tiles[i][j]);
                }
            }
        }
        return tube;
    }

    private TiledLayer tube2;

    public TiledLayer getTube2() throws IOException {
        if(tube2==null){
            // 20 columns by 2 rows from the same map sheet, a 320 by 32 pixel strip.
            tube2=new TiledLayer(20,2,getMap(),16,16);
            // The top row has tiles 36 to 38 in columns 2 to 4; the bottom row repeats tile 52
            // across all 20 columns.
            int[][] tiles={{0,0,36,37,38,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0},
                       {52,52,52,52,52,52,52,52,52,52,52,52,52,52,52,52,52,52,52,52}};
            for(int i=0;i<2;i++){
                for(int j=0;j<20;j++){
                    tube2.setCell(j,i,tiles[i][j]);
                }
            }
        }
        return tube2;
    }

    private TiledLayer heart;

    public TiledLayer getHeart() throws IOException {
        if(heart==null){
            // 9 by 8 cells of 16x16 tiles from the item_0 sheet, 144 by 128 pixels in all.
            heart=new TiledLayer(9,8,getItem_0(),16,16);
            // Only tile 16 is used; its cells trace the outline of a heart, with the point at
            // column 4 of the last row.
            int[][] tiles={{0,16,16,0,0,0,16,16,0},
                       {16,0,0,16,0,16,0,0,16},
                       {16,0,0,0,16,0,0,0,16},
                       {16,0,0,0,0,0,0,0,16},
                       {0,16,0,0,0,0,0,16,0},
                       {0,0,16,0,0,0,16,0,0},
                       {0,0,0,16,0,16,0,0,0},
                       {0,0,0,0,16,0,0,0,0}};
            // Same fill as getTube, with bounds of 8 rows and 9 columns to match this tiles array.
            for(int i=0;i<8;i++){
                for(int j=0;j<9;j++){
                    heart.setCell(j,i,tiles[i][j]);
                }
            }
        }
        return heart;
    }

    /**
     * Single cached Sprite, so every caller of getImage_item_4 shares its position, frame and
     * visibility.
     */
    private Sprite image_item_4;
    public int image_item_4seq001Delay = 200;
    /**
     * Five copies of frame 0, so the sprite shows frame 0 at every position in its sequence.
     */
    public int[] image_item_4seq001 = { 0,0,0,0,0 };

    public Sprite getImage_item_4() throws IOException {
        if(image_item_4==null){
            // Frames are 16 by 16 pixels, so the item_4 image's width and height must be multiples
            // of 16, or the Sprite constructor throws.
            image_item_4=new Sprite(getItem_4(),16,16);
            // Applied only when the sprite is first built; later calls return it without resetting
            // the sequence.
            image_item_4.setFrameSequence(image_item_4seq001);
        }
        return image_item_4;
    }
}

package src.image.design;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

public class GameDesign_1 {
    private Image map;

    /**
     * This cache is separate from GameDesign's, so each class loads its own Image from map.png.
     */
    public Image getMap() throws IOException {
        if(map==null){
            map=Image.createImage("/src/image/map/map.png");
        }
        return map;
    }

    private TiledLayer tube;

    public TiledLayer getTube() throws IOException {
        if(tube==null){
            // Columns, rows, then 16x16 pixel tiles. This makes a 15x5 grid, 240x80 pixels.
            tube=new TiledLayer(15,5,getMap(),16,16);
            // Rows are the outer index, so tiles[i][j] is row i, column j. Tile 0 leaves a cell
            // empty, and other values are 1-based tile numbers in map.png.
            int[][] tiles={{0,0,0,0,0,0,0,0,0,0,12,13,14,0,0},
                       {0,0,0,0,0,0,0,0,0,0,15,16,17,0,0},
                       {0,0,0,0,0,0,0,0,0,0,15,16,17,0,0},
                       {6,7,7,7,7,7,7,7,7,7,7,7,7,7,8},
                       {9,10,10,10,10,10,10,10,10,10,10,10,10,10,11}};
            for(int i=0;i<5;i++){
                for(int j=0;j<15;j++){
                    // setCell takes the column first, so j and i are swapped relative to the array
                    // indexing. Loop bounds must match the constructor's size, or setCell throws
                    // IndexOutOfBoundsException.
                    tube.setCell(j,i,tiles[i][j]);
                }
            }
        }
        return tube;
    }

    private TiledLayer tube2;

    public TiledLayer getTube2() throws IOException {
        if(tube2==null){
            // A 20x2 grid, 320x32 pixels. The second row is tile 52 across the whole width.
            tube2=new TiledLayer(20,2,getMap(),16,16);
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

    private Image item_0;

    public Image getItem_0() throws IOException {
        if(item_0==null){
            item_0=Image.createImage("/src/image/character/item_0.png");
        }
        return item_0;
    }

    private TiledLayer gasdag;

    public TiledLayer getGasdag() throws IOException {
        if(gasdag==null){
            // A 9x8 grid of tiles from item_0.png, 144x128 pixels. Every cell is either empty or
            // tile 16.
            gasdag=new TiledLayer(9,8,getItem_0(),16,16);
            int[][] tiles={{0,16,16,0,0,0,16,16,0},
                       {16,0,0,16,0,16,0,0,16},
                       {16,0,0,0,16,0,0,0,16},
                       {16,0,0,0,0,0,0,0,16},
                       {0,16,0,0,0,0,0,16,0},
                       {0,0,16,0,0,0,16,0,0},
                       {0,0,0,16,0,16,0,0,0},
                       {0,0,0,0,16,0,0,0,0}};
            for(int i=0;i<8;i++){
                for(int j=0;j<9;j++){
                    gasdag.setCell(j,i,tiles[i][j]);
                }
            }
        }
        return gasdag;
    }

    private Sprite image_item_4;
    public int image_item_4seq001Delay = 200;
    public int[] image_item_4seq001 = { 0,0,0,0,0 };

    private Image item_4;

    public Image getItem_4() throws IOException {
        if (item_4 == null) {
            item_4 = Image.createImage("/src/image/character/item_4.png");
        }
        return item_4;
    }

    public Sprite getImage_item_4() throws IOException {
        if(image_item_4==null){
            // Splits item_4.png into 16x16 frames. The image's width and height must be multiples
            // of 16, or the constructor throws IllegalArgumentException.
            image_item_4=new Sprite(getItem_4(),16,16);
            // All entries must be valid frame indices and the array must not be empty, or
            // setFrameSequence throws. Five zeros keep frame 0 showing.
            image_item_4.setFrameSequence(image_item_4seq001);
        }
        return image_item_4;
    }
}

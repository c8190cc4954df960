/*
 * Builds the tiled layers for one level from a byte grid of tile numbers, then animates some of
 * their cells over time. createStage turns matrix_map into the stage layer. createOutdoor reads
 * the stage's size and adds a background floor2 layer with grass and clouds, plus a one-cell
 * castle layer. addLayer positions any floor layers relative to the stage and hands every built
 * layer to a LayerManager. action is called once per tick and advances a shared counter that picks
 * the current frame of each animated tile.
 */
package core.map.tile;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.TiledLayer;

public class MapBuilder {
	protected Image mapSource;
	protected TiledLayer stage;//Trang màn - background
	protected TiledLayer floor1;// Lớp map đầu tiên (nằm dưới)
	protected Image floor1Source;
	/**
	 * Pixel offsets that addLayer subtracts from the stage's position to place floor1 and floor2;
	 * zero lines a floor up with the stage.
	 */
	protected int floor1_Diff_X,floor1_Diff_Y,floor2_Diff_X,floor2_Diff_Y;
	protected TiledLayer floor2;
	protected Image floor2Source;
	protected TiledLayer castle;
	/**
	 * Tile numbers indexed by row, then column. createStage takes the row count from its length
	 * and the column count from row 0, so every row is expected to have that length.
	 */
	protected byte[][] matrix_map;
//The first animation is the fire.
	int[] animation_fire=new int[2];
	int mark_min_fire = 53;
	int mark_max_fire = 54;
	/**
	 * Frames for the fire cell, picked by timeAnimation % 4, so each frame lasts two ticks.
	 */
	int[] fireLeftMoving = {
		53,53,55,55
		};
	int[] fireRightMoving = {
		54,54,56,56
		};

//The second is the grass.
	int[] animation_grass=new int[2];
	/**
	 * One animated-tile index per cloud; its length of 10 must match the number of rows in
	 * cloudMoving.
	 */
	int[] animation_cloud =new int[10];
	int animation_box;
	int mark_min_grass = 10; 
	int mark_max_grass = 12;
	int mark_min_cloud = 45;
	int mark_max_cloud = 55;
	int mark_min_box = 2;
	int mark_max_box = 4;
	protected int[] boxMoving={2,2,3,3};
	protected int[] grassLeftMoving = {10,12,14};
	protected int[] grassRightMoving = {11,13,15};
	/**
	 * Row i holds the two frames that cloud i alternates between.
	 */
	protected int[][] cloudMoving={{45,55},{46,56},{47,57},{48,58},{49,59},{50,60},{51,61},{52,62},{53,63},{54,64}};
	/**
	 * When non-null, action animates floor1 with the water frames and addLayer puts floor1 in
	 * front of all layers.
	 */
	int[] animation_grass_water;
	int mark_min_grass_water = 24;
	int mark_max_grass_water = 25;
	protected int[] grassWaterLeftMoving = {24,26,28};
	protected int[] grassWaterRightMoving = {25,27,29};
	/**
	 * Tick counter shared by every animation in action.
	 */
	int timeAnimation;

	public int getOffsetDx() {
		return stage.getX();
	}

	public int getOffsetDy() {
		return stage.getY();
	}

	/**
	 * Right edge of the stage in layer-manager coordinates: its x plus its pixel width.
	 */
	public int getLimDx() {
		return stage.getX() + stage.getWidth();
	}

	public int getLimDy() {
		return stage.getY() + stage.getHeight();
	}

	public TiledLayer getStage() throws IOException {
		return stage;
	}

	public byte[][] getMatrix_map() {
		return matrix_map;
	}

	public int getTileWidth() {
		return stage.getCellWidth();
	}

	public int getTileHeight() {
		return stage.getCellHeight();
	}
//Append this map-builder to the layer-manager that control all layer in the game
	public void addLayer(LayerManager layerManager) {
		// LayerManager.append adds at the back, so each later layer is painted behind the earlier
		// ones and the stage ends up in front of the appended floors and the castle.
		layerManager.append(stage);
		if(floor1!=null){
			floor1.setPosition(stage.getX()-floor1_Diff_X, stage.getY()-floor1_Diff_Y);
			//If this map has water in guard - floor1
			if(animation_grass_water!=null){
				// insert at index 0 puts floor1 ahead of every layer already in the manager, the
				// stage included.
				layerManager.insert(floor1,0);
			}
			else layerManager.append(floor1);
		}
		if(floor2!=null){
			floor2.setPosition(stage.getX()-floor2_Diff_X, stage.getY()-floor2_Diff_Y);
			layerManager.append(floor2);
		}
		if(castle!=null){
			// Worked: with 16-pixel cells, offX is 154*16 = 2464 and offY is 3*16 + 80 = 128. The
			// castle's top is then 128 pixels above the stage's bottom, so its bottom edge sits
			// three cells above it.
			int offX=154*stage.getCellWidth();
			int offY=3*stage.getCellHeight()+castle.getHeight();
			castle.setPosition(offX,stage.getY()+stage.getHeight()-offY);
			layerManager.append(castle);
		}
	}

	/**
	 * Builds stage at (0,0) from matrix_map on map.png. Fire cells (53, 54) and '?' box cells (2)
	 * show the animated tiles that action() moves; matrix_map keeps the plain numbers.
	 */
	protected void createStage() throws IOException {
		// Must run before createOutdoor and action, which read the stage and the animated indices
		// made here.
		mapSource = Image.createImage("/src/image/map/map.png");
		stage = new TiledLayer(matrix_map[0].length, matrix_map.length, mapSource, 16, 16);
		// createAnimatedTile hands out negative indices (-1, -2, -3 in this order). Any cell set
		// to one of them draws the static tile that setAnimatedTile last gave it.
		animation_fire[0] = stage.createAnimatedTile(mark_min_fire);
		animation_fire[1] = stage.createAnimatedTile(mark_max_fire);
		animation_box = stage.createAnimatedTile(mark_min_box);
		for (int row = 0; row < matrix_map.length; row++) {
			for (int col = 0; col < matrix_map[row].length; col++) {
				// Fire and box numbers are swapped for their animated indices. Every other value,
				// including 0 for an empty cell, is stored unchanged.
				int tile = matrix_map[row][col];
				if (tile == mark_min_fire) tile = animation_fire[0];
				else if (tile == mark_max_fire) tile = animation_fire[1];
				else if (tile == mark_min_box) tile = animation_box;
				stage.setCell(col, row, tile);
			}
		}
	}

	/**
	 * Sky levels: floor2 on floor.png behind the stage, with grass over every ground top and ten
	 * clouds, and the castle that addLayer places at column 154.
	 */
	protected void createOutdoor() throws IOException {
		floor2Source = Image.createImage("/src/image/map/floor.png");
		// Uses the stage's column and row counts, so its cells line up one to one with matrix_map.
		floor2 = new TiledLayer(stage.getColumns(), stage.getRows(), floor2Source, 16, 16);
		animation_grass[0] = floor2.createAnimatedTile(grassLeftMoving[0]);
		animation_grass[1] = floor2.createAnimatedTile(grassRightMoving[0]);
		// Starts at row 1 because each test reads the cell above. A cell holding 6 to 8 with an
		// empty cell above gets grass in that empty cell: even columns use the left-moving tile
		// and odd columns the right-moving one.
		for (int row = 1; row < matrix_map.length; row++) {
			for (int col = 0; col < matrix_map[row].length; col++) {
				if (matrix_map[row][col] >= 6 && matrix_map[row][col] <= 8 && matrix_map[row - 1][col] == 0) {
					floor2.setCell(col, row - 1, animation_grass[col % 2]);
				}
			}
		}
		// Clouds go into columns 5, 21, 37 … 149, alternating between rows 0 and 1. The map
		// therefore needs at least 150 columns and 2 rows, or setCell throws
		// IndexOutOfBoundsException.
		for (int i = 0; i < animation_cloud.length; i++) {
			animation_cloud[i] = floor2.createAnimatedTile(cloudMoving[i][0]);
			floor2.setCell(i * 16 + 5, i % 2, animation_cloud[i]);
		}
		// A single 80x80 cell from castle.png; addLayer sets its position.
		castle = new TiledLayer(1, 1, Image.createImage("/src/image/map/castle.png"), 80, 80);
		castle.setCell(0, 0, 1);
	}

	public void addFloor(LayerManager layerManager, TiledLayer tiledLayer) {
		layerManager.append(tiledLayer);
	}
	
	/**
	 * Needs createStage to have run, since it writes to the stage's animated tiles
	 * unconditionally.
	 */
	public void action(){
		timeAnimation++;
		// Worked: at ticks 1, 2, 3 and 4 the left fire cell shows 53, 55, 55 and 53 (indices 1, 2,
		// 3, 0).
		stage.setAnimatedTile(animation_fire[0],fireLeftMoving[timeAnimation % 4]);
		stage.setAnimatedTile(animation_fire[1],fireRightMoving[timeAnimation % 4]);
		stage.setAnimatedTile(animation_box,boxMoving[timeAnimation % 4]);
		
		if(floor2!=null){
			// Grass changes only on even ticks. At ticks 2, 4 and 6, timeAnimation % 3 gives 2, 1
			// and 0, so the frames run backwards through the arrays.
			if(timeAnimation % 2==0){
				floor2.setAnimatedTile(animation_grass[0], grassLeftMoving[timeAnimation % 3]);
				floor2.setAnimatedTile(animation_grass[1], grassRightMoving[timeAnimation % 3]);
			}
			// Every third tick; ticks 3, 6 and 9 give indices 1, 0 and 1, so each cloud swaps
			// frame every three ticks.
			if(timeAnimation % 3==0){
				for(int i=0;i<animation_cloud.length;i++){
					floor2.setAnimatedTile(animation_cloud[i], cloudMoving[i][timeAnimation % 2]);
				}
			}
		}
		if(floor1!=null){
			//The guard has waterfall
			if(animation_grass_water!=null){
				if(timeAnimation % 2==0){
					floor1.setAnimatedTile(animation_grass_water[0], grassWaterLeftMoving[timeAnimation % 3]);
					floor1.setAnimatedTile(animation_grass_water[1], grassWaterRightMoving[timeAnimation % 3]);
				}
			}
			else {
				if(timeAnimation % 2==0){
					floor1.setAnimatedTile(animation_grass[0], grassLeftMoving[timeAnimation % 3]);
					floor1.setAnimatedTile(animation_grass[1], grassRightMoving[timeAnimation % 3]);
				}
				if(timeAnimation % 3==0){
					for(int i=0;i<animation_cloud.length;i++){
						floor1.setAnimatedTile(animation_cloud[i], cloudMoving[i][timeAnimation % 2]);
					}
				}
			}
		}
	}	
		
}

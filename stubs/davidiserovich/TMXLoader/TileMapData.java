// Stand-in for the outside TMX loader library (davidiserovich.TMXLoader), which no package
// registry serves. Written from this game's callers; it has only the members they use.
package davidiserovich.TMXLoader;

import com.dradaro.sq2kgs.ConsoleCore;

/**
 * The tile layers of one Tiled map. Tile values are the raw gids of the file: 0 is empty and
 * value v shows sprite number v - firstgid.
 */
public class TileMapData {

	public int width, height;
	public int tileWidth = 8, tileHeight = 8;
	public int firstgid = 1;
	/** layers[layer][y * width + x], in file order. */
	int[][] layers;

	public TileMapData(int width, int height, int firstgid, int[][] layers) {
		this.width = width;
		this.height = height;
		this.firstgid = firstgid;
		this.layers = layers;
	}

	/**
	 * The tile's value, 0 outside the map or for a layer the map doesn't have.
	 */
	public int getTileId(int x, int y, int layer) {
		if (!holds(x, y, layer))
			return 0;
		return layers[layer][y * width + x];
	}

	/**
	 * Sets a tile's value; a place outside the map is ignored.
	 */
	public void setTileId(int x, int y, int layer, int value) {
		if (!holds(x, y, layer))
			return;
		layers[layer][y * width + x] = value;
	}

	private boolean holds(int x, int y, int layer) {
		return x >= 0 && y >= 0 && x < width && y < height && layer >= 0 && layer < layers.length;
	}

	/**
	 * Draws the layer's non-zero tiles of the tile window x0..x1, y0..y1 (inclusive, clipped to
	 * the map), tile (tx, ty) at pixel (x + tx*8, y + ty*8).
	 */
	public void rawdraw(int x, int y, int layer, ConsoleCore console, int x0, int y0, int x1, int y1) {
		if (layer < 0 || layer >= layers.length)
			return;
		int[] data = layers[layer];
		int xs = Math.max(0, x0), xe = Math.min(width - 1, x1);
		int ys = Math.max(0, y0), ye = Math.min(height - 1, y1);
		for (int ty = ys; ty <= ye; ty++) {
			for (int tx = xs; tx <= xe; tx++) {
				int value = data[ty * width + tx];
				if (value != 0)
					console.drawSprite(x + tx * tileWidth, y + ty * tileHeight, value - firstgid);
			}
		}
	}
}

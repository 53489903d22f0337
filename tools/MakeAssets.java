// MakeAssets: writes the game's placeholder assets into src/main/assets/:
//   sprites.png (the 1024x1024 sprite sheet, 128 x 128 cells of 8 px), the five Tiled maps
//   (station.tmx, space.tmx, megaship.tmx, heads.tmx, plates.tmx), silent music (music/*.mp3)
//   and silent sounds (Sounds/*.wav) under the names ConsoleCore loads.
// All art is a plain placeholder made by rule, not drawn: every sprite cell is one filled square
// in a colour taken from its row and column; the text glyphs are rendered from DejaVu Sans Mono
// Bold (digits from DejaVu Sans Bold).
// The maps carry the data the game's rules read (walls, events, solids, guns, armour).
//
// Run from the project root with the JDK only:  java tools/MakeAssets.java
// It overwrites the files it writes and nothing else.

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.zip.Deflater;

import javax.imageio.ImageIO;

public class MakeAssets {

	static final File ASSETS = new File("src/main/assets");
	static final String FONT = "/usr/share/fonts/truetype/dejavu/DejaVuSansMono-Bold.ttf";
	/** Digits come from the proportional face, whose zero has no dot in it. */
	static final String DIGIT_FONT = "/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf";

	public static void main(String[] args) throws Exception {
		System.setProperty("java.awt.headless", "true");
		if (!new File("src/main/java").isDirectory())
			throw new IllegalStateException("run this from the project root: java tools/MakeAssets.java");
		ASSETS.mkdirs();
		makeSprites(new File(ASSETS, "sprites.png"));
		makeAudio();
		makeStation(new File(ASSETS, "station.tmx"));
		makeSpace(new File(ASSETS, "space.tmx"));
		makeMegaship(new File(ASSETS, "megaship.tmx"));
		makeHeads(new File(ASSETS, "heads.tmx"));
		makePlates(new File(ASSETS, "plates.tmx"));
		System.out.println("placeholder assets written to " + ASSETS);
	}

	// ------------------------------------------------------------------ sprites.png

	/** Glyph advance widths, as World.letterWidths has them (glyph index 0..46 on row 15). */
	static final int[] LETTER_WIDTHS = {4,4,4,4,4,4,4,4,4,4,4,4,6,5,4,4,5,4,4,4,4,4,6,4,4,4,
			3,4,4,3,6,8, 8,8,8,8,8,8,8,8,8,8, 4,4,8,8,8};
	/** The characters of glyphs 0..44 (45 and 46 are the A and B button signs). */
	static final String GLYPHS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ.!',?>0123456789()#";

	static void makeSprites(File file) throws Exception {
		BufferedImage img = new BufferedImage(1024, 1024, BufferedImage.TYPE_INT_ARGB);
		for (int row = 0; row < 128; row++) {
			for (int col = 0; col < 128; col++) {
				if (col == 0 && row == 3) {
					// fadeToBlack stretches this cell over the screen: solid black, all 8x8.
					fill(img, col * 8, row * 8, 8, 8, 0xFF000000);
				} else if (row <= 2 && col >= 1 && col <= 3) {
					boxCell(img, col, row);
				} else if (row == 15 && col <= 46 || row == 16 && col <= 9) {
					// glyph cells, drawn below
				} else {
					fill(img, col * 8 + 1, row * 8 + 1, 6, 6, cellColour(col, row));
				}
			}
		}
		Font font = Font.createFont(Font.TRUETYPE_FONT, new File(FONT)).deriveFont(100f);
		Font digitFont = Font.createFont(Font.TRUETYPE_FONT, new File(DIGIT_FONT)).deriveFont(100f);
		for (int i = 0; i < GLYPHS.length(); i++) {
			char c = GLYPHS.charAt(i);
			stamp(img, i, 15, glyph(Character.isDigit(c) ? digitFont : font, c, glyphWidth(i)), 0);
		}
		for (int d = 0; d <= 9; d++)
			stamp(img, d, 16, glyph(digitFont, (char) ('0' + d), glyphWidth(32 + d)), 0);
		stampButton(img, 45, glyph(font, 'A', 3));
		stampButton(img, 46, glyph(font, 'B', 3));
		ImageIO.write(img, "png", file);
	}

	/** A medium-bright colour whose hue steps by column and row and whose brightness alternates. */
	static int cellColour(int col, int row) {
		double h = col * 0.381966 + row * 0.2;
		h -= Math.floor(h);
		float b = (col + row) % 2 == 0 ? 0.95f : 0.72f;
		return Color.HSBtoRGB((float) h, 0.65f, b) | 0xFF000000;
	}

	/** The nine box cells World.drawBox uses: dark navy over the whole cell, a light rim outside. */
	static void boxCell(BufferedImage img, int col, int row) {
		int x = col * 8, y = row * 8;
		fill(img, x, y, 8, 8, 0xFF101840);
		int rim = 0xFF8090D0;
		if (col == 1) fill(img, x + 1, y, 1, 8, rim);
		if (col == 3) fill(img, x + 6, y, 1, 8, rim);
		if (row == 0) fill(img, x, y + 1, 8, 1, rim);
		if (row == 2) fill(img, x, y + 6, 8, 1, rim);
		// trim the rim lines to the box's corner
		if (col == 1 && row == 0) { fill(img, x, y + 1, 1, 1, 0xFF101840); fill(img, x + 1, y, 1, 1, 0xFF101840); }
		if (col == 3 && row == 0) { fill(img, x + 7, y + 1, 1, 1, 0xFF101840); fill(img, x + 6, y, 1, 1, 0xFF101840); }
		if (col == 1 && row == 2) { fill(img, x, y + 6, 1, 1, 0xFF101840); fill(img, x + 1, y + 7, 1, 1, 0xFF101840); }
		if (col == 3 && row == 2) { fill(img, x + 7, y + 6, 1, 1, 0xFF101840); fill(img, x + 6, y + 7, 1, 1, 0xFF101840); }
	}

	static void fill(BufferedImage img, int x, int y, int w, int h, int argb) {
		for (int j = y; j < y + h; j++)
			for (int i = x; i < x + w; i++)
				img.setRGB(i, j, argb);
	}

	/** The widest a glyph may be: its advance less a pixel of space; digits and signs narrower. */
	static int glyphWidth(int index) {
		char c = index < GLYPHS.length() ? GLYPHS.charAt(index) : 'A';
		if (Character.isDigit(c) || c == '>') return 5;
		if (c == '#') return 6;
		return LETTER_WIDTHS[index] - 1;
	}

	/**
	 * Renders one character into an 8x8 mask: caps and digits fill rows 1..6 (the baseline under
	 * row 6), at most maxWidth pixels wide from the left of the cell. The outline is rasterised
	 * at 8 samples a pixel each way and thresholded, so the glyph is crisp.
	 */
	static boolean[][] glyph(Font font, char ch, int maxWidth) {
		FontRenderContext frc = new FontRenderContext(null, true, true);
		double capHeight = -font.createGlyphVector(frc, "H").getOutline().getBounds2D().getMinY();
		Shape shape = font.createGlyphVector(frc, String.valueOf(ch)).getOutline();
		Rectangle2D b = shape.getBounds2D();

		double vs = 6 / capHeight, ty = 7, oy = 0;
		// Most marks are fitted by their own ink to the rows they belong on (letters and digits
		// 1..6, so rounded ones don't spill a pixel under the baseline); Q, J and the brackets
		// keep the font's place, scaled to the cap height.
		int top = -1, bottom = -1;
		if (Character.isLetterOrDigit(ch) && ch != 'Q' && ch != 'J' || ch == '!' || ch == '?') {
			top = 1;
			bottom = 6;
		} else if (ch == '.') {
			top = 5;
			bottom = 6;
		} else if (ch == ',') {
			top = 5;
			bottom = 7;
		} else if (ch == '\'') {
			top = 1;
			bottom = 3;
		}
		if (top >= 0) {
			vs = (bottom + 1 - top) / b.getHeight();
			ty = top;
			oy = -b.getMinY();
		}
		double hs = vs;
		if (b.getWidth() * hs > maxWidth) hs = maxWidth / b.getWidth();
		double ox = (maxWidth - b.getWidth() * hs) / 2;

		AffineTransform t = new AffineTransform();
		t.scale(8, 8);
		t.translate(ox, ty);
		t.scale(hs, vs);
		t.translate(-b.getMinX(), oy);
		BufferedImage big = new BufferedImage(64, 64, BufferedImage.TYPE_BYTE_GRAY);
		Graphics2D g = big.createGraphics();
		g.setColor(Color.WHITE);
		g.fill(t.createTransformedShape(shape));
		g.dispose();

		double threshold = (ch == '!' || ch == '?') ? 0.55 : 0.4;
		double[][] cover = new double[8][8];
		boolean[][] on = new boolean[8][8];
		for (int y = 0; y < 8; y++) {
			for (int x = 0; x < 8; x++) {
				int n = 0;
				for (int yy = 0; yy < 8; yy++)
					for (int xx = 0; xx < 8; xx++)
						if (big.getRaster().getSample(x * 8 + xx, y * 8 + yy, 0) > 127) n++;
				cover[y][x] = n / 64.0;
				on[y][x] = cover[y][x] >= threshold;
			}
		}
		// A row the outline crosses thinly keeps its strongest pixel, so thin bars don't vanish
		// (but for ! and ?, whose gap above the dot must stay open).
		for (int y = 0; y < 8 && ch != '!' && ch != '?'; y++) {
			int best = 0;
			boolean any = false;
			for (int x = 0; x < 8; x++) {
				any |= on[y][x];
				if (cover[y][x] > cover[y][best]) best = x;
			}
			if (!any && cover[y][best] >= 0.12) on[y][best] = true;
		}
		return on;
	}

	static void stamp(BufferedImage img, int col, int row, boolean[][] mask, int dx) {
		for (int y = 0; y < 8; y++)
			for (int x = 0; x < 8; x++)
				if (mask[y][x] && x + dx < 8)
					img.setRGB(col * 8 + x + dx, row * 8 + y, 0xFFF8F8F8);
	}

	/** A button sign: a light disc filling the cell with the letter cut out of it. */
	static void stampButton(BufferedImage img, int col, boolean[][] letter) {
		int row = 15;
		for (int y = 0; y < 8; y++) {
			for (int x = 0; x < 8; x++) {
				double dx = x - 3.5, dy = y - 3.5;
				boolean disc = dx * dx + dy * dy <= 3.9 * 3.9;
				boolean cut = x >= 2 && letter[y][x - 2];
				if (disc && !cut)
					img.setRGB(col * 8 + x, row * 8 + y, 0xFFF8F8F8);
			}
		}
	}

	// ------------------------------------------------------------------ audio

	static final String[] MUSIC = {"title_theme", "intro_theme", "station_theme", "space_theme_one",
			"space_theme_two", "space_theme_three", "space_theme_four", "space_theme_five", "takeoff"};
	static final String[] SOUNDS = {"select", "ping", "jump", "fail", "umb", "speedup", "speeddown",
			"collect", "explosion", "in", "out", "shoot", "shoot2", "missile", "hurt", "move", "success"};

	static void makeAudio() throws IOException {
		File music = new File(ASSETS, "music");
		File sounds = new File(ASSETS, "Sounds");
		music.mkdirs();
		sounds.mkdirs();
		byte[] mp3 = silentMp3(40);
		for (String name : MUSIC)
			write(new File(music, name + ".mp3"), mp3);
		byte[] wav = silentWav(22050, 2205);
		for (String name : SOUNDS)
			write(new File(sounds, name + ".wav"), wav);
	}

	/**
	 * MPEG-1 Layer III, 128 kbit/s, 44.1 kHz, mono, no CRC: each frame is 417 bytes, a 4-byte
	 * header, 17 bytes of side info all zero (no main data, so the frame decodes to silence) and
	 * zero fill. 40 frames of 1152 samples last about 1.04 s.
	 */
	static byte[] silentMp3(int frames) {
		int frameLength = 144 * 128000 / 44100;
		byte[] out = new byte[frames * frameLength];
		for (int f = 0; f < frames; f++) {
			int p = f * frameLength;
			out[p] = (byte) 0xFF;     // sync
			out[p + 1] = (byte) 0xFB; // sync, MPEG-1, Layer III, no CRC
			out[p + 2] = (byte) 0x90; // 128 kbit/s, 44.1 kHz, no padding
			out[p + 3] = (byte) 0xC0; // mono
		}
		return out;
	}

	/** 16-bit PCM mono silence with its RIFF/WAVE header. */
	static byte[] silentWav(int rate, int samples) {
		int dataLength = samples * 2;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ascii(out, "RIFF");
		le32(out, 36 + dataLength);
		ascii(out, "WAVE");
		ascii(out, "fmt ");
		le32(out, 16);
		le16(out, 1);        // PCM
		le16(out, 1);        // mono
		le32(out, rate);
		le32(out, rate * 2); // bytes a second
		le16(out, 2);        // block align
		le16(out, 16);       // bits a sample
		ascii(out, "data");
		le32(out, dataLength);
		out.write(new byte[dataLength], 0, dataLength);
		return out.toByteArray();
	}

	static void ascii(ByteArrayOutputStream out, String s) {
		byte[] b = s.getBytes(StandardCharsets.US_ASCII);
		out.write(b, 0, b.length);
	}

	static void le16(ByteArrayOutputStream out, int v) {
		out.write(v & 0xff);
		out.write((v >> 8) & 0xff);
	}

	static void le32(ByteArrayOutputStream out, int v) {
		le16(out, v & 0xffff);
		le16(out, (v >>> 16) & 0xffff);
	}

	static void write(File file, byte[] data) throws IOException {
		try (OutputStream out = new FileOutputStream(file)) {
			out.write(data);
		}
	}

	// ------------------------------------------------------------------ maps

	/** The map value that shows sprite cell (col, row): value v shows cell v-1, 128 a row. */
	static int tile(int col, int row) {
		return row * 128 + col + 1;
	}

	// Art cells (rows 96 and up, which the game's own sprites don't use)
	static final int STATION_FLOOR = tile(1, 96);  // dim blue
	static final int STATION_WALL = tile(0, 96);   // bright yellow
	static final int STATION_MARKER_ROW = 97;  // event e shows cell (e, 97)
	static final int SPACE_ROCK = tile(0, 100);
	static final int SPACE_PILLAR_ROW = 101;   // frame i's pillar shows cell (i, 101)
	static final int SPACE_DECORATION = tile(5, 102);
	static final int MEGA_BASE_ROW = 104;      // ship s: base (s, 104), armour (s, 105),
	static final int MEGA_ARMOUR_ROW = 105;    // guns (s, 106), jets (s, 107)
	static final int MEGA_GUN_ROW = 106;
	static final int MEGA_JET_ROW = 107;
	static final int HEAD_ROW = 110;           // portrait p shows cell (p, 110)
	static final int PLATE_ROW = 112;          // plate p shows cell (p, 112), but for 0 and 18
	static final int DARK = tile(2, 1);        // the box's middle cell: dark, for text over it

	static class Layer {
		String name;
		int[] data;

		Layer(String name, int width, int height) {
			this.name = name;
			this.data = new int[width * height];
		}
	}

	static class TileMap {
		int width, height;
		List<Layer> layers = new ArrayList<>();

		TileMap(int width, int height) {
			this.width = width;
			this.height = height;
		}

		Layer add(String name) {
			Layer l = new Layer(name, width, height);
			layers.add(l);
			return l;
		}

		void set(Layer l, int x, int y, int v) {
			l.data[y * width + x] = v;
		}

		void rect(Layer l, int x0, int y0, int x1, int y1, int v) {
			for (int y = y0; y <= y1; y++)
				for (int x = x0; x <= x1; x++)
					set(l, x, y, v);
		}

		void write(File file) throws IOException {
			StringBuilder sb = new StringBuilder();
			sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
			sb.append("<map version=\"1.2\" orientation=\"orthogonal\" renderorder=\"right-down\" width=\"")
					.append(width).append("\" height=\"").append(height)
					.append("\" tilewidth=\"8\" tileheight=\"8\" infinite=\"0\" nextlayerid=\"")
					.append(layers.size() + 1).append("\" nextobjectid=\"1\">\n");
			sb.append(" <tileset firstgid=\"1\" name=\"sprites\" tilewidth=\"8\" tileheight=\"8\" tilecount=\"16384\" columns=\"128\">\n");
			sb.append("  <image source=\"sprites.png\" width=\"1024\" height=\"1024\"/>\n");
			sb.append(" </tileset>\n");
			for (int i = 0; i < layers.size(); i++) {
				Layer l = layers.get(i);
				sb.append(" <layer id=\"").append(i + 1).append("\" name=\"").append(l.name)
						.append("\" width=\"").append(width).append("\" height=\"").append(height).append("\">\n");
				sb.append("  <data encoding=\"base64\" compression=\"zlib\">\n   ");
				sb.append(encode(l.data));
				sb.append("\n  </data>\n");
				sb.append(" </layer>\n");
			}
			sb.append("</map>\n");
			MakeAssets.write(file, sb.toString().getBytes(StandardCharsets.UTF_8));
		}

		/** Little-endian 32-bit values, row by row, zlib-compressed, base64. */
		static String encode(int[] data) {
			byte[] raw = new byte[data.length * 4];
			for (int i = 0; i < data.length; i++) {
				raw[i * 4] = (byte) data[i];
				raw[i * 4 + 1] = (byte) (data[i] >> 8);
				raw[i * 4 + 2] = (byte) (data[i] >> 16);
				raw[i * 4 + 3] = (byte) (data[i] >> 24);
			}
			Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
			deflater.setInput(raw);
			deflater.finish();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			while (!deflater.finished()) {
				int n = deflater.deflate(buffer);
				out.write(buffer, 0, n);
			}
			deflater.end();
			return Base64.getEncoder().encodeToString(out.toByteArray());
		}
	}

	/**
	 * One room, floor x 44..76, y 6..90, walled on the ring around it (rows 5 and 91, columns 43
	 * and 77). Both fixed player spots, pixel (464,720) = tile (58,90) and (560,70) = tile
	 * (70,8), are on the floor. Event e (0..14) lies on the south wall at (44 + 2e, 91): standing
	 * on the floor above it and facing down reaches it.
	 */
	static void makeStation(File file) throws IOException {
		TileMap m = new TileMap(80, 96);
		Layer floor = m.add("floor");
		Layer wallArt = m.add("wall art");
		Layer markers = m.add("event markers");
		m.add("art 3");
		m.add("art 4 (blink)");
		m.add("art 5 (blink)");
		Layer walls = m.add("walls");
		Layer events = m.add("events");

		m.rect(floor, 44, 6, 76, 90, STATION_FLOOR);
		int[][] ring = {{43, 5, 77, 5}, {43, 91, 77, 91}, {43, 5, 43, 91}, {77, 5, 77, 91}};
		for (int[] r : ring) {
			m.rect(wallArt, r[0], r[1], r[2], r[3], STATION_WALL);
			m.rect(walls, r[0], r[1], r[2], r[3], STATION_WALL);
		}
		for (int e = 0; e <= 14; e++) {
			int x = 44 + 2 * e;
			m.set(markers, x, 91, tile(e, STATION_MARKER_ROW));
			m.set(events, x, 91, 128 + e + 1);
		}
		m.write(file);
	}

	/**
	 * One screen (20x18); layer 0 empty, then per obstacle frame i (0..36) its art (3i+1, the
	 * solid cells), decoration (3i+2, studs on the solid rows) and solids (3i+3): the top and
	 * bottom rows, and a pillar 1 + i%4 tiles long at column 2 + 7i%16, hanging from the top for
	 * i%4 in 0..1 and standing on the bottom for i%4 in 2..3. At least 12 rows stay open.
	 */
	static void makeSpace(File file) throws IOException {
		TileMap m = new TileMap(20, 18);
		m.add("background");
		for (int i = 0; i <= 36; i++) {
			Layer art = m.add("frame " + i + " art");
			Layer deco = m.add("frame " + i + " decoration");
			Layer solid = m.add("frame " + i + " solid");
			int pillar = tile(i, SPACE_PILLAR_ROW);
			m.rect(solid, 0, 0, 19, 0, SPACE_ROCK);
			m.rect(solid, 0, 17, 19, 17, SPACE_ROCK);
			int col = 2 + (7 * i) % 16;
			int len = 1 + i % 4;
			if ((i / 2) % 2 == 0)
				m.rect(solid, col, 1, col, len, pillar);
			else
				m.rect(solid, col, 17 - len, col, 16, pillar);
			System.arraycopy(solid.data, 0, art.data, 0, solid.data.length);
			for (int k = 0; k < 4; k++) {
				m.set(deco, (i + 5 * k) % 20, 0, SPACE_DECORATION);
				m.set(deco, (i + 5 * k + 2) % 20, 17, SPACE_DECORATION);
			}
		}
		m.write(file);
	}

	/**
	 * 20x18; layer 0 empty, then per ship s (0..5) base 4s+1, armour 4s+2, guns 4s+3, jets 4s+4.
	 * Hull x0..18, y0..y1 with x0 = 8 - s%3, y0 = 4 - s%2, y1 = 13 + s%2. Armour: column x0+1,
	 * rows y0+1..y1-1. Guns: (x0, y0+2) and (x0, y1-2) in the open on the left edge, one under
	 * the armour at (x0+1, (y0+y1)/2), and s/2 more on the top edge at (x0+4+3k, y0). Jets:
	 * column 19, rows y0+2..y1-2.
	 */
	static void makeMegaship(File file) throws IOException {
		TileMap m = new TileMap(20, 18);
		m.add("background");
		for (int s = 0; s <= 5; s++) {
			Layer base = m.add("ship " + s + " base");
			Layer armour = m.add("ship " + s + " armour");
			Layer guns = m.add("ship " + s + " guns");
			Layer jets = m.add("ship " + s + " jets");
			int x0 = 8 - s % 3, x1 = 18, y0 = 4 - s % 2, y1 = 13 + s % 2;
			int gun = tile(s, MEGA_GUN_ROW);
			m.rect(base, x0, y0, x1, y1, tile(s, MEGA_BASE_ROW));
			m.rect(armour, x0 + 1, y0 + 1, x0 + 1, y1 - 1, tile(s, MEGA_ARMOUR_ROW));
			m.set(guns, x0, y0 + 2, gun);
			m.set(guns, x0, y1 - 2, gun);
			m.set(guns, x0 + 1, (y0 + y1) / 2, gun);
			for (int k = 0; k < s / 2; k++)
				m.set(guns, x0 + 4 + 3 * k, y0, gun);
			m.rect(jets, x1 + 1, y0 + 2, x1 + 1, y1 - 2, tile(s, MEGA_JET_ROW));
		}
		m.write(file);
	}

	/** 20x18; portrait p (0..10) is a 5x5 square at tiles x 1..5, y 8..12, above the dialogue box. */
	static void makeHeads(File file) throws IOException {
		TileMap m = new TileMap(20, 18);
		for (int p = 0; p <= 10; p++) {
			Layer l = m.add("portrait " + p);
			m.rect(l, 1, 8, 5, 12, tile(p, HEAD_ROW));
		}
		m.write(file);
	}

	/**
	 * 20x18; plate p (0..27) is one rectangle of its own tile (x0, y0, x1, y1 in tiles). Full
	 * screens are backgrounds; the smaller ones are drawn over another plate or the ship. Plate 0
	 * (under the shop, sell, craft and inventory texts) is the dark box cell; plate 18 (the
	 * quantity prompt over the shop) is a band of box cells, so the numbers at y 64 read.
	 */
	static final int[][] PLATES = {
		{0, 0, 19, 17},   // 0 shop/inventory background (dark)
		{0, 0, 19, 17},   // 1 (not drawn by the code)
		{0, 0, 19, 17},   // 2 title and launch background, scrolled
		{2, 2, 17, 5},    // 3 title logo, over 2
		{3, 8, 16, 10},   // 4 title banner sliding in from the right, over 2
		{0, 12, 7, 13},   // 5 title strip sliding in from the left, over 2
		{0, 4, 19, 17},   // 6 arrival scene, over 2 (top rows show 2)
		{3, 8, 16, 11},   // 7 boot plate, slides down to y -8
		{0, 4, 19, 17},   // 8 launch scene, over 2 (top rows show 2)
		{4, 7, 15, 9},    // 9 space banner, blinks over space
		{0, 0, 19, 17},   // 10 intro page 1
		{0, 0, 19, 17},   // 11 intro page 2
		{0, 0, 19, 17},   // 12 intro page 3
		{0, 0, 19, 17},   // 13 intro page 4
		{0, 0, 19, 17},   // 14 intro page 0/5, frame a
		{0, 0, 19, 17},   // 15 intro page 0/5, frame b
		{0, 0, 19, 17},   // 16 (not drawn by the code)
		{15, 6, 19, 13},  // 17 launch overlay once the ship passes x 120
		{0, 7, 19, 9},    // 18 quantity prompt band over the shop (box cells)
		{0, 0, 2, 2},     // 19 gun plate above the ship (X gun)
		{0, 0, 2, 2},     // 20 gun plate above the ship (O gun)
		{0, 0, 3, 2},     // 21 gun plate above the ship (both)
		{0, 0, 19, 17},   // 22 map
		{0, 0, 19, 17},   // 23 win screen
		{0, 0, 19, 17},   // 24 saving
		{0, 0, 19, 17},   // 25 progress background
		{7, 8, 9, 9},     // 26 progress mark a, over 25
		{10, 8, 12, 9},   // 27 progress mark b, over 25
	};

	static void makePlates(File file) throws IOException {
		TileMap m = new TileMap(20, 18);
		for (int p = 0; p < PLATES.length; p++) {
			Layer l = m.add("plate " + p);
			int[] r = PLATES[p];
			if (p == 18) {
				// a box: top, middle and bottom rows of box cells, edges at the screen's sides
				for (int y = r[1]; y <= r[3]; y++) {
					int row = y == r[1] ? 0 : y == r[3] ? 2 : 1;
					for (int x = r[0]; x <= r[2]; x++) {
						int col = x == r[0] ? 1 : x == r[2] ? 3 : 2;
						m.set(l, x, y, tile(col, row));
					}
				}
			} else {
				m.rect(l, r[0], r[1], r[2], r[3], p == 0 ? DARK : tile(p, PLATE_ROW));
			}
		}
		m.write(file);
	}
}

// Stand-in for the outside TMX loader library (davidiserovich.TMXLoader), which no package
// registry serves. Written from this game's callers; it has only the members they use.
package davidiserovich.TMXLoader;

import com.dradaro.engine.android.implementation.AndroidGame;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Reads a Tiled map (TMX) from the game's assets: the map size, the first tileset's firstgid and
 * every tile layer, in file order. Layer data must be base64, plain or zlib-compressed.
 */
public class TMXLoader {

	/**
	 * The game can't run without its maps, so a missing or broken map throws a RuntimeException.
	 */
	public static TileMapData readTMX(String fileName, AndroidGame game) {
		InputStream in = null;
		try {
			in = game.getFileIO().readAsset(fileName);
			return parse(in);
		} catch (IOException | ParserConfigurationException | SAXException | DataFormatException
				| IllegalArgumentException e) {
			throw new RuntimeException("Can't read the map " + fileName, e);
		} finally {
			if (in != null) {
				try { in.close(); } catch (IOException e) { }
			}
		}
	}

	static TileMapData parse(InputStream in)
			throws IOException, ParserConfigurationException, SAXException, DataFormatException {
		DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		Document doc = builder.parse(in);
		Element map = doc.getDocumentElement();
		int width = Integer.parseInt(map.getAttribute("width"));
		int height = Integer.parseInt(map.getAttribute("height"));

		int firstgid = 1;
		NodeList tilesets = map.getElementsByTagName("tileset");
		if (tilesets.getLength() > 0) {
			String gid = ((Element) tilesets.item(0)).getAttribute("firstgid");
			if (gid.length() > 0)
				firstgid = Integer.parseInt(gid);
		}

		ArrayList<int[]> layers = new ArrayList<int[]>();
		NodeList layerNodes = map.getElementsByTagName("layer");
		for (int i = 0; i < layerNodes.getLength(); i++) {
			Element layer = (Element) layerNodes.item(i);
			Element data = (Element) layer.getElementsByTagName("data").item(0);
			if (data == null)
				throw new IOException("layer " + i + " has no data");
			layers.add(readData(data, width * height));
		}
		return new TileMapData(width, height, firstgid, layers.toArray(new int[layers.size()][]));
	}

	/**
	 * Decodes one layer's data: little-endian unsigned 32-bit values, row by row.
	 */
	static int[] readData(Element data, int count) throws IOException, DataFormatException {
		if (!"base64".equals(data.getAttribute("encoding")))
			throw new IOException("only base64 layer data is supported");
		byte[] bytes = Base64.getMimeDecoder().decode(data.getTextContent().trim());
		String compression = data.getAttribute("compression");
		if ("zlib".equals(compression)) {
			bytes = inflate(bytes);
		} else if (compression.length() > 0) {
			throw new IOException("unsupported compression " + compression);
		}
		if (bytes.length < count * 4)
			throw new IOException("layer data too short: " + bytes.length + " bytes for " + count + " tiles");
		int[] tiles = new int[count];
		for (int i = 0; i < count; i++) {
			int p = i * 4;
			tiles[i] = (bytes[p] & 0xff) | (bytes[p + 1] & 0xff) << 8
					| (bytes[p + 2] & 0xff) << 16 | (bytes[p + 3] & 0xff) << 24;
		}
		return tiles;
	}

	static byte[] inflate(byte[] compressed) throws DataFormatException {
		Inflater inflater = new Inflater();
		try {
			inflater.setInput(compressed);
			ByteArrayOutputStream out = new ByteArrayOutputStream(compressed.length * 4);
			byte[] buffer = new byte[4096];
			while (!inflater.finished()) {
				int n = inflater.inflate(buffer);
				if (n == 0 && (inflater.needsInput() || inflater.needsDictionary()))
					throw new DataFormatException("truncated zlib data");
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			inflater.end();
		}
	}
}

/*
 * Saves and loads progress as one binary file through the game's FileIO. The layout is: scene int,
 * money long, one boolean per missionLog slot, an item count, then for each item id, type, name,
 * description, val, count and equiped. loadSavedData must read fields in exactly the order
 * saveData writes them. The missionLog length is not stored, so both sides rely on the array
 * having the same size.
 */
package com.dradaro.sq2kgs;

import com.dradaro.engine.FileIO;
import com.dradaro.engine.android.implementation.AndroidGame;
import com.dradaro.sq2kgs.entity.World;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class Storage {
    static String savedLocation = "data00.bin";

    /**
     * Returns true only if the file exists and every read succeeds. A missing file or any
     * exception returns false, possibly after some fields were already set. Items are appended
     * without clearing world.inventory, so items it already holds stay.
     */
    public static boolean loadSavedData(World world) {
        FileIO f = world.game.getFileIO();
        boolean fileExists = f.fileExists(savedLocation);

        try
        {
            if (fileExists)
            {
                // Closed on every path, also when a read fails.
                try (DataInputStream dis = new DataInputStream(f.readFile(savedLocation)))
                {
                    world.scene = dis.readInt();
                    world.player_money = dis.readLong();

                    int i;
                    for (i = 0; i<world.missionLog.length; i++)
                        world.missionLog[i] = dis.readBoolean();

                    int inventoryCount = dis.readInt();
                    for (i = 0; i<inventoryCount; i++)
                    {
                        // Java evaluates arguments left to right, so the reads match the write
                        // order id, type, name, description, val, count.
                        World.InventoryItem item = new World.InventoryItem(dis.readInt(),dis.readInt(),dis.readUTF(),dis.readUTF(),dis.readInt(),dis.readInt());
                        item.equiped = dis.readBoolean();
                        world.inventory.add(item);
                    }

                    return true;
                }
            }

            return false;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }

    public static void saveData(World world)
    {

        try
        {
            // An exception is only printed, so a failed save is invisible to the caller, and
            // close() is not reached if a write throws.
            DataOutputStream dos = new DataOutputStream(World.game.getFileIO().writeFile(savedLocation));
            dos.writeInt(world.scene);
            dos.writeLong(world.player_money);

            int i;

            for (i = 0; i<world.missionLog.length; i++)
                dos.writeBoolean(world.missionLog[i]);

            int inventoryCount = world.inventory.size();
            dos.writeInt(inventoryCount);
            for (i = 0; i<inventoryCount; i++)
            {
                dos.writeInt(world.inventory.get(i).id);
                dos.writeInt(world.inventory.get(i).type);
                dos.writeUTF(world.inventory.get(i).name);
                dos.writeUTF(world.inventory.get(i).description);
                dos.writeInt(world.inventory.get(i).val);
                dos.writeInt(world.inventory.get(i).count);
                dos.writeBoolean(world.inventory.get(i).equiped);
            }

            dos.flush();
            dos.close();

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


        ((AndroidGame) World.game).renderView.forceRender();
        try
        {
            Thread.sleep(1000);
        }
        catch (Exception e)
        {

        }
    }
}

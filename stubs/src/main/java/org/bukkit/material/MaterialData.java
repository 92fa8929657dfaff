// Stand-in for the Bukkit 1.12 server and API, written from this plug-in's calls.
package org.bukkit.material;

import org.bukkit.block.BlockFace;

public class MaterialData implements Directional {
    private final BlockFace facing;

    public MaterialData(BlockFace facing) {
        this.facing = facing;
    }

    @Override
    public BlockFace getFacing() {
        return facing;
    }
}

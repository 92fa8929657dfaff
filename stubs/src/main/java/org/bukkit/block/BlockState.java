// Stand-in for the Bukkit 1.12 server and API, written from this plug-in's calls.
package org.bukkit.block;

import org.bukkit.material.MaterialData;

public class BlockState {
    final Block block;

    BlockState(Block block) {
        this.block = block;
    }

    public MaterialData getData() {
        return new MaterialData(block.facing);
    }
}

/*
 * Writes build_info.properties into a temporary folder and points base.config.path at it, then
 * checks the build number and version read from the file. It also checks that the fix defaults to
 * "unknown" and that the description includes the CPU core count. A fix file written later is
 * picked up by the same instance on its next call.
 */
package com.talrero.optimize.service.buildData;

import static org.junit.jupiter.api.Assertions.*;

import com.talrero.bpo.service.buildData.BuildData;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BuildDataImplTest {

	@Test
	void r11_readsBuildDataFromConfigFolder(@TempDir Path dir) throws Exception {
		Files.writeString(dir.resolve("build_info.properties"), "Build_nbr=1234\nVersion=10.5\n");
		// read when BuildDataImpl is first loaded
		System.setProperty("base.config.path", dir.toString());

		BuildDataImpl impl = new BuildDataImpl();
		BuildData data = impl.getBuildData();
		assertEquals("1234", data.getBuildNumber());
		assertEquals("10.5", data.getVersion());
		assertEquals("unknown", data.getFix());
		assertTrue(data.getDesc().contains("CPU.cores: " + Runtime.getRuntime().availableProcessors()));

		// Written after the first read, yet the next getBuildData call sees it, so the fix file is
		// read again on each call.
		Files.writeString(dir.resolve("fix_info.properties"), "Fix=Fix3\n");
		assertEquals("Fix3", impl.getBuildData().getFix());
		assertTrue(impl.getOSInfoHTML().contains("OS.NAME: " + System.getProperty("os.name")));
	}
}

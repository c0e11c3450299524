/*
 * Checks that ChampionshipInfo finds a field by its short id, and that its status list marks a
 * field 1 when its id is in field_id_buf and 0 otherwise. The list follows later changes to that
 * buffer. Fields are built with only their id set.
 */
package com.seltebex.texaspoker.ar.hd.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class ChampionshipInfoTest {

	private static ChampionshipListInfo field(int id) {
		ChampionshipListInfo info = new ChampionshipListInfo();
		info.setField_id((short) id);
		return info;
	}

	/**
	 * The list keeps argument order, so list index i holds the i-th id.
	 */
	private static ChampionshipInfo withFields(int... ids) {
		ArrayList<ChampionshipListInfo> list = new ArrayList<ChampionshipListInfo>();
		for (int id : ids) {
			list.add(field(id));
		}
		ChampionshipInfo info = new ChampionshipInfo();
		info.setmChampionshipListInfos(list);
		return info;
	}

	@Test
	public void fieldIsLookedUpById() {
		ChampionshipInfo info = withFields(7, 9);
		// Id 9 was the second argument, so it sits at index 1. assertSame requires that exact
		// object, not an equal copy.
		assertSame(info.getmChampionshipListInfos().get(1), info.getChampionshipListInfo((short) 9));
		// An id with no matching field gives null, as does an info with no field list at all.
		assertNull(info.getChampionshipListInfo((short) 8));
		assertNull(new ChampionshipInfo().getChampionshipListInfo((short) 7));
	}

	@Test
	public void statusIsOneForAppliedFieldsAndFollowsLaterApplies() {
		ChampionshipInfo info = withFields(1, 2, 3);
		assertEquals(Arrays.asList((byte) 0, (byte) 0, (byte) 0), statuses(info));

		// With the buffer {2}, only the second of fields 1, 2, 3 gets status 1.
		info.setField_id_buf(new ArrayList<Short>(Arrays.asList((short) 2)));
		assertEquals(Arrays.asList((byte) 0, (byte) 1, (byte) 0), statuses(info));

		// An apply reply adds its field id to the same list (SocketService.handlerChampionshipApply).
		info.getField_id_buf().add((short) 3);
		// Statuses are read from the buffer at each call, so adding 3 to the returned list is
		// enough to mark field 3.
		assertEquals(Arrays.asList((byte) 0, (byte) 1, (byte) 1), statuses(info));

		// With no field list, the status list itself is null.
		assertNull(new ChampionshipInfo().getStatusChampionshipListInfos());
	}

	private static ArrayList<Byte> statuses(ChampionshipInfo info) {
		ArrayList<Byte> result = new ArrayList<Byte>();
		for (ChampionshipListInfo listInfo : info.getStatusChampionshipListInfos()) {
			result.add(listInfo.getStatus());
		}
		return result;
	}
}

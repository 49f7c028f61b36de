// Stand-in for Play Games services, which no registry here serves: it keeps the submitted scores, unlocks and
// increments in memory and hands back intents for the leaderboard and achievement lists.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Games {
	public static final class Leaderboards {
		public static final String ACTION_SHOW = "com.google.android.gms.games.SHOW_LEADERBOARDS";
		public static final Map<String, Long> scores = new HashMap<String, Long>();

		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			// Keeps the last score submitted; the real service keeps the best.
			scores.put(leaderboardId, score);
		}

		public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			return new Intent(ACTION_SHOW);
		}
	}

	public static final class Achievements {
		public static final String ACTION_SHOW = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
		public static final Set<String> unlocked = new HashSet<String>();
		public static final Map<String, Integer> steps = new HashMap<String, Integer>();

		public static void unlock(GoogleApiClient client, String id) {
			unlocked.add(id);
		}

		public static void increment(GoogleApiClient client, String id, int numSteps) {
			Integer done = steps.get(id);
			steps.put(id, (done == null ? 0 : done) + numSteps);
		}

		public static Intent getAchievementsIntent(GoogleApiClient client) {
			return new Intent(ACTION_SHOW);
		}
	}
}

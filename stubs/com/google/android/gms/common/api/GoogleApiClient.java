// Stand-in for Google Play services, which no registry here serves: the signed-in client GameHelper hands to Games.
package com.google.android.gms.common.api;

public class GoogleApiClient {
}

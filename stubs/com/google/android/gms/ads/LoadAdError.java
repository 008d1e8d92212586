// Stand-in for Google's Mobile Ads SDK, which no registry here serves: the one error it reports,
// that no ad filled the request.
package com.google.android.gms.ads;

public class LoadAdError {
}

/* Stand-in for the analytics SDK behind com.melvalor.android, which no registry serves: receives
 * campaigns; Context.setCampaignHandler takes one.
 */
package com.melvalor.android;

public interface CampaignHandler {
}

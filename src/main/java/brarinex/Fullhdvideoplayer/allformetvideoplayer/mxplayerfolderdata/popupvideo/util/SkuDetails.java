/*
 * Parses one product-listing JSON string into its product id, type, price, title and description.
 * The raw JSON is kept and echoed by toString.
 */
package brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.popupvideo.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an in-app product's listing details.
 */
public class SkuDetails {
	/**
	 * Category supplied by the caller, kept separately from the type field read out of the JSON.
	 */
	String itemType;
	String sku;
	String type;
	String price;
	String title;
	String description;
	String json;

	/**
	 * Constructor for SkuDetails for in-app product type.
	 */
	public SkuDetails(String jsonSkuDetails) throws JSONException {
		// The one-argument form tags the listing with the item type "inapp".
		this("inapp", jsonSkuDetails);
	}

	/**
	 * Constructor for SkuDetails.
	 */
	public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
		this.itemType = itemType;
		json = jsonSkuDetails;
		// Malformed JSON throws JSONException here. A missing key does not fail, because optString
		// returns a default value instead of throwing.
		JSONObject o = new JSONObject(json);
		sku = o.optString("productId");
		type = o.optString("type");
		price = o.optString("price");
		title = o.optString("title");
		description = o.optString("description");
	}

	public String getSku() { return sku; }
	public String getType() { return type; }
	public String getPrice() { return price; }
	public String getTitle() { return title; }
	public String getDescription() { return description; }

	@Override
	public String toString() {
		return "SkuDetails:" + json;
	}
}

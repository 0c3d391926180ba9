/*
 * Uploads a photo report to a remote HTTP service in two steps and keeps the report's form state
 * in static fields. connect and connectReport compress the static bitmap to JPEG and Base64-encode
 * it into a "pic" form field, then post it. On a JSON reply whose "id" is 0, they store the
 * returned "nombre" in name and pass it to report (tree mode) or reportReport (denuncia mode).
 * Those two post the form fields with that name as "mediaurl", so bitmap, the selection indices,
 * lat/lon and the user data must all be set before connecting. The four upload methods return 0 on
 * success and 1 when an HTTP, reading or JSON step they catch fails. getJSONfromURL separately
 * fetches and parses a JSON document, and refresh clears the selection state between reports.
 */
package com.tree.agregar;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.Log;

import com.tree.Base64;
import com.tree.R;
import com.tree.TreeActivity;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state is static, so every screen that fills a report shares one set of fields, and one
 * report's values persist into the next until refresh runs.
 */
public class Utility {

	/**
	 * connect and connectReport call compress on this before anything else, so it must hold the
	 * photo when either is called.
	 */
	static Bitmap bitmap;
	/**
	 * Set by report from the reply's "id" before the success check, so it can hold a value even
	 * when report returns 1.
	 */
	static String report_id;
	/**
	 * Set from the server's "nombre" after an accepted image upload, then sent as the "mediaurl"
	 * field of the report.
	 */
	public static String name; // Name of the pic
	/**
	 * report and reportReport assign this same value to reportAdurl after a successful post.
	 */
	public static String reportUrl = "http://api.civicreport.example:8080/Saldos/api/report/post/";
	public static String reportAdurl = "http://api.civicreport.example:8080/Report/api/report/postr/";
	/**
	 * Target of connect's image post; connectReport instead posts to the URL its caller passes.
	 */
	public static String urlImgUpload = "http://api.civicreport.example:8080/Report/api/report/subirFoto";
	/**
	 * avanzado set to 1 makes report send the detailed tree fields, and any other value sends all
	 * twelve categories empty; selector is only reset here.
	 */
	public static int avanzado = 0, selector = 0;
	/**
	 * Sent as text built by "" + lat and "" + lon, so the default 0 is sent as "0.0" if no
	 * location was set.
	 */
	public static double lat = 0, lon = 0;
	static Typeface typeface = null;

	// ESPANOL
	static String[] sp_from = { "\u00e1", "\u00e9", "\u00ed", "\u00f3",
			"\u00fa" };
	static String[] sp_to = { "\u00e1", "\u00e9", "\u00ed", "\u00f3", "\u00fa" };

	/**
	 * Resets each selection to -1, which report and reportReport translate into an empty category,
	 * and catCount to 0. Location, user data and the URLs keep their values across reports.
	 */
	public static void refresh() {
		avanzado = 0;
		report_id = null;
		bitmap = null;
		selector = 0;
		typeface = null;
		name = null;

		identification = -1;
		dimension1 = -1;
		dimension2 = -1;
		sitio = -1;
		cat1 = -1;
		cat2 = -1;
		cat3 = -1;
		cat4 = -1;
		cat5 = -1;
		cat6 = -1;
		cat7 = -1;
		cat8 = -1;
		catCount = 0;
		momento = -1;
		lugar = -1;
		tipo = -1;
	}

	// Connect to the server for image upload
	public static int connect(ArrayList<NameValuePair> nameValuePairs) {

		// Compress the image
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		// Quality 80 of 100; the whole JPEG is held in memory and then expanded by Base64 into a
		// single form value.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bao);
		byte[] ba = bao.toByteArray();
		String encodedImage = Base64.encodeBytes(ba);

		// Appends to the caller's list rather than a copy, so reusing one list for a second call
		// sends two "pic" fields.
		nameValuePairs.add(new BasicNameValuePair("pic", encodedImage));

		// http posting
		InputStream is = null;
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(urlImgUpload);
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			is = entity.getContent();
		} catch (Exception e) {
			Log.e("log_tag", "Error in http connection" + e.toString());
			return 1;
		}

		// convert response to string
		try {
			// Decodes the reply as ISO-8859-1 through an 8-character buffer.
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(is, "iso-8859-1"), 8);
			StringBuilder sb = new StringBuilder();
			// The first line is taken outside the loop; on an empty reply readLine gives null, the
			// text becomes "null\n", JSONObject rejects it, and the method returns 1.
			sb.append(reader.readLine() + "\n");
			String line = "0";
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			is.close();
			String result = sb.toString();
			// parse json data
			try {
				JSONObject json = new JSONObject(result);
				int id = json.getInt("id");
				// An id of 0 marks the upload as accepted; for example {"id":0,"nombre":"a.jpg"}
				// sets name to "a.jpg" and calls report("a.jpg"), whose result decides this
				// method's result.
				if (id == 0) {
					name = json.getString("nombre");
					if (report(name) == 0)
						return 0;
					else
						return 1;
				} else {
					return 1;
				}
			} catch (JSONException e) {
				Log.e("log_tag", "Error parsing data " + e.toString());
				return 1;
			}
		} catch (Exception e) {
			// Logs the current tree index with the error so a failed conversion can be matched to
			// the selection being sent.
			Log.e("log_tag1", "Error converting result " + identification
					+ "::" + e.toString());
			return 1;
		}

	}

	/***** Report the report, for Tree mode ****/
	public static String[] arr_identification = { "Fresno", "Jacaranda", "Laurel", "Pino Australiano",
		"Eucalipto", "Trueno", "Cedro", "Colorin", "Mimosa", "Olmo", "Pirul",
		"Yuca", "Pino", "Palmera", "Liquidambar", "Grevilea", "Escobillon",
		"Durazno", "Araucaria", "Alamo", "Palma", "Tepozan", "Nispero",
		"Magnolia", "Encino"};
	/**
	 * Holds 25 entries, as arr_identification does, so one index picks both a species name and its
	 * drawable.
	 */
	public static int[] catalogo_thumb = { R.drawable.fraxinus, R.drawable.jacaranda, R.drawable.ficus, //ligustrum=trueno
		R.drawable.casuarina, R.drawable.eucalyptus, R.drawable.ligustrum, R.drawable.cupresuss,
		R.drawable.erythrina, R.drawable.acacia, R.drawable.ulmus, R.drawable.schinus, R.drawable.yucca,
		R.drawable.pinus, R.drawable.phoenix, R.drawable.liquidambar, R.drawable.grevillea, R.drawable.callistemon,
		R.drawable.prunus, R.drawable.araucaria, R.drawable.populus, R.drawable.washingtonia, R.drawable.budelia,
		R.drawable.eriobotrya, R.drawable.magnolia, R.drawable.encinos};
	/**
	 * Indexed by sitio and sent as category4; for example sitio 2 sends "Parque".
	 */
	public static String arr_sitio[] = { "Banqueta", "Camellon", "Parque", "Propiedad privada" };
	/**
	 * Twelve labels that dimension1 and dimension2 both index, for category2 and category3. For
	 * example, dimension1 4 sends "+20" and dimension2 9 sends "21-30".
	 */
	public static String arr_dim[] = { "1-5", "6-10", "11-15", "16-20", "+20",
		"1-5", "6-10", "11-15", "16-20", "21-30", "31-40", "+40" };
	/**
	 * Eight labels tied by position to cat1..cat8. Any value other than -1 in catN sends label N-1
	 * as category N+4; for example, cat3 set to 0 sends "Inclinacion pronunciada" as category7.
	 */
	public static String arr_condiciones[] = { "Presencia de muerdago",
		"Presencia de otras plagas", "Inclinacion pronunciada",
		"Dano en tronco", "Dano en ramas", "Arbol muerto",
		"Interferencia con infraestructura", "Commentarios" };

	/**
	 * -1 means no species chosen; otherwise an index into arr_identification and catalogo_thumb.
	 */
	public static int identification = -1;
	static int dimension1 = -1;
	static int dimension2 = -1;
	static int sitio = -1;
	static int cat1 = -1;
	static int cat2 = -1;
	static int cat3 = -1;
	static int cat4 = -1;
	static int cat5 = -1;
	static int cat6 = -1;
	static int cat7 = -1;
	static int cat8 = -1;
	/**
	 * Only reset by refresh; the report methods do not read it.
	 */
	static int catCount = 0;

	// This method is just to report
	public static int report(String name) throws UnsupportedEncodingException {

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		nameValuePairs.add(new BasicNameValuePair("topicId", "Arbol"));

		// Both branches send the same keys, so the server always receives category1 through
		// category12 along with the user, location, device, description and mediaurl fields.
		if (avanzado == 1) {
			// identificacion
			if (identification == -1) {
				// An empty string stands for no selection, so the key is still present when
				// nothing was chosen.
				nameValuePairs.add(new BasicNameValuePair("category1", ""));
			} else {
				nameValuePairs.add(new BasicNameValuePair("category1",
						arr_identification[identification]));
				System.out.println("an1::" + arr_identification[identification]);

			}
			// dimension
			if (dimension1 == -1) {
				nameValuePairs.add(new BasicNameValuePair("category2", ""));
				System.out.println("cd2::");
			} else {
				nameValuePairs.add(new BasicNameValuePair("category2",
						arr_dim[dimension1]));
				System.out.println("an2::" + arr_dim[dimension1]);
			}
			if (dimension2 == -1) {
				nameValuePairs.add(new BasicNameValuePair("category3", ""));
				System.out.println("cd3::");
			} else {
				nameValuePairs.add(new BasicNameValuePair("category3",
						arr_dim[dimension2]));
				System.out.println("an3::" + arr_dim[dimension2]);
			}
			// sitio
			if (sitio == -1) {
				nameValuePairs.add(new BasicNameValuePair("category4", ""));
				System.out.println("cd4::");
			} else {
				nameValuePairs.add(new BasicNameValuePair("category4",
						arr_sitio[sitio]));
				System.out.println("an4::" + arr_sitio[sitio]);
			}
			// Condiciones
			if (cat1 == -1) {
				nameValuePairs.add(new BasicNameValuePair("category5", ""));
				System.out.println("cd5::");
			} else {
				nameValuePairs.add(new BasicNameValuePair("category5",
						arr_condiciones[0]));
				System.out.println("an5::" + arr_condiciones[0]);
			}
			if (cat2 == -1) {
				nameValuePairs.add(new BasicNameValuePair("category6", ""));
				System.out.println("cd6::");
			} else {
				nameValuePairs.add(new BasicNameValuePair("category6",
						arr_condiciones[1]));
				System.out.println("an6::" + arr_condiciones[1]);
			}
			if (cat3 == -1) {
				nameValuePairs.add(new BasicNameValuePair("category7", ""));
				System.out.println("cd7::");
			} else {
				nameValuePairs.add(new BasicNameValuePair("category7",
						arr_condiciones[2]));
				System.out.println("an7::" + arr_condiciones[2]);
			}
			if (cat4 == -1) {
				nameValuePairs.add(new BasicNameValuePair("category8", ""));
				System.out.println("cd8::");
			} else {
				nameValuePairs.add(new BasicNameValuePair("category8",
						arr_condiciones[3]));
				System.out.println("an8::" + arr_condiciones[3]);
			}
			if (cat5 == -1) {
				nameValuePairs.add(new BasicNameValuePair("category9", ""));
				System.out.println("cd9::");
			} else {
				nameValuePairs.add(new BasicNameValuePair("category9",
						arr_condiciones[4]));
				System.out.println("an9::" + arr_condiciones[4]);
			}
			if (cat6 == -1) {
				nameValuePairs.add(new BasicNameValuePair("category10", ""));
				System.out.println("cd11::");
			} else {
				nameValuePairs.add(new BasicNameValuePair("category10",
						arr_condiciones[5]));
				System.out.println("an11::" + arr_condiciones[5]);
			}
			if (cat7 == -1) {
				nameValuePairs.add(new BasicNameValuePair("category11", ""));
				System.out.println("cd12::");
			} else {
				nameValuePairs.add(new BasicNameValuePair("category11",
						arr_condiciones[6]));
				System.out.println("an12::" + arr_condiciones[6]);
			}
			if (cat8 == -1) {
				nameValuePairs.add(new BasicNameValuePair("category12", ""));
				System.out.println("cd13::");
			} else {
				nameValuePairs.add(new BasicNameValuePair("category12",
						arr_condiciones[7]));
				System.out.println("an13::" + arr_condiciones[7]);
			}

			nameValuePairs.add(new BasicNameValuePair("email", email));
			nameValuePairs.add(new BasicNameValuePair("firstName", fname));
			nameValuePairs.add(new BasicNameValuePair("lastName", lname));
			nameValuePairs.add(new BasicNameValuePair("lat", "" + lat));
			nameValuePairs.add(new BasicNameValuePair("long", "" + lon));
			nameValuePairs.add(new BasicNameValuePair("deviceId",
					TreeActivity.deviceId));

			// comment
			if (agregar.comment.getText().toString().trim().length() > 2) {
				String com1 = agregar.comment.getText().toString().trim();
				System.out.println("com:"
						+ URLEncoder.encode(com1, "UTF-8").replace("+", " "));
				nameValuePairs.add(new BasicNameValuePair("description",
						URLEncoder.encode(com1, "UTF-8").replace("+", " ")));
			} else {
				nameValuePairs.add(new BasicNameValuePair("description",
						"Sin comentarios"));
			}
			nameValuePairs.add(new BasicNameValuePair("mediaurl", name));

		} // Avanzado
		else {

			// In the basic mode, every category is sent empty, whatever indices are set.
			nameValuePairs.add(new BasicNameValuePair("category1", ""));
			nameValuePairs.add(new BasicNameValuePair("category2", ""));
			nameValuePairs.add(new BasicNameValuePair("category3", ""));
			nameValuePairs.add(new BasicNameValuePair("category4", ""));
			nameValuePairs.add(new BasicNameValuePair("category5", ""));
			nameValuePairs.add(new BasicNameValuePair("category6", ""));
			nameValuePairs.add(new BasicNameValuePair("category7", ""));
			nameValuePairs.add(new BasicNameValuePair("category8", ""));
			nameValuePairs.add(new BasicNameValuePair("category9", ""));
			nameValuePairs.add(new BasicNameValuePair("category10", ""));
			nameValuePairs.add(new BasicNameValuePair("category11", ""));
			nameValuePairs.add(new BasicNameValuePair("category12", ""));

			nameValuePairs.add(new BasicNameValuePair("email", email));
			nameValuePairs.add(new BasicNameValuePair("firstName", fname));
			nameValuePairs.add(new BasicNameValuePair("lastName", lname));
			nameValuePairs.add(new BasicNameValuePair("lat", "" + lat));
			nameValuePairs.add(new BasicNameValuePair("long", "" + lon));
			nameValuePairs.add(new BasicNameValuePair("deviceId",
					TreeActivity.deviceId));

			// comment
			if (agregar.comment.getText().toString().trim().length() > 2) {
				String com1 = agregar.comment.getText().toString().trim();
				nameValuePairs.add(new BasicNameValuePair("description",
						URLEncoder.encode(com1, "UTF-8").replace("+", " ")));
			} else {
				nameValuePairs.add(new BasicNameValuePair("description",
						"Sin comentarios"));
			}
			nameValuePairs.add(new BasicNameValuePair("mediaurl", name));
		}
		// The request below is built from its own written-in address rather than from reportAdurl.
		reportAdurl = reportAdurl.replace(" ", "%20");

		// http post
		InputStream is = null;
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(
					"http://api.civicreport.example:8080/Report/api/report/postRep");
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			is = entity.getContent();
		} catch (Exception e) {
			Log.e("log_tag", "Error in http connection" + e.toString());
			return 1;
		}
		// This line is only reached after execute returns; a failed post returns 1 before it.
		reportAdurl = "http://api.civicreport.example:8080/Saldos/api/report/post/";

		// convert response to string
		String result = "";
		try {
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(is));
			StringBuilder sb = new StringBuilder();
			String line = "0";
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");

			}
			is.close();
			result = sb.toString();
			System.out.println("report::" + result);
		} catch (Exception e) {
			Log.e("log_tag2", "Error converting result " + e.toString());
			return 1;
		}
		// parse json data
		try {
			JSONObject json = new JSONObject(result);
			report_id = json.getString("id");
			// Success is a "responseCitivox" value equal to the text "200"; a missing key throws
			// JSONException and ends in the final return 1.
			if (json.getString("responseCitivox").equals("200")) {
				return 0;
			} else {
				return 1;
			}
		} catch (JSONException e) {
			Log.e("log_tag", "Error parsing data " + e.toString());
		}

		// Reached only when the reply could not be parsed or lacked "id" or "responseCitivox".
		return 1;
	}

	// Get the Json file
	public static JSONObject getJSONfromURL(String url) {
		InputStream is = null;
		String result = "";
		JSONObject json = null;

		// http get
		try {
			is = new URL(url).openStream();
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}

		// convert response to string
		try {
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(is));
			StringBuilder sb = new StringBuilder();
			String line = "0";
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			is.close();
			result = sb.toString();
			System.out.println("res::" + result);
		} catch (Exception e) {
			Log.e("log_tag3", "Error converting result " + e.toString());
		}

		// try parse the string to a JSON object
		try {
			json = new JSONObject(result);
		} catch (JSONException e) {
			Log.e("log_tag", "Error parsing data " + e.toString());
		}

		return json;

	}

	/******** For denuncia reports ********/
	public static int connectReport(String url,
			ArrayList<NameValuePair> nameValuePairs) {

		// Compress the image
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bao);
		byte[] ba = bao.toByteArray();
		String encodedImage = Base64.encodeBytes(ba);

		nameValuePairs.add(new BasicNameValuePair("pic", encodedImage));

		// http posting
		InputStream is = null;
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url);
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			is = entity.getContent();
		} catch (Exception e) {
			Log.e("log_tag", "Error in http connection" + e.toString());
			return 1;
		}

		// convert response to string
		try {
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(is, "iso-8859-1"), 8);
			StringBuilder sb = new StringBuilder();
			sb.append(reader.readLine() + "\n");
			String line = "0";
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			is.close();
			String result = sb.toString();
			System.out.println("res" + result);
			// parse json data
			try {
				JSONObject json = new JSONObject(result);
				int id = json.getInt("id");
				if (id == 0) {
					name = json.getString("nombre");
					if (reportReport(name) == 0)
						return 0;
					else
						return 1;
				} else {
					return 1;
				}
			} catch (JSONException e) {
				Log.e("log_tag", "Error parsing data " + e.toString());
				return 1;
			}
		} catch (Exception e) {
			Log.e("log_tag4", "Error converting result " + e.toString());
			return 1;
		}

	}

	// This method is just to report
	public static int reportReport(String name)
			throws UnsupportedEncodingException {

		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		nameValuePairs.add(new BasicNameValuePair("topicId", "Denuncia"));

		// Personal data
		nameValuePairs.add(new BasicNameValuePair("email", email));
		nameValuePairs.add(new BasicNameValuePair("firstName", fname));
		nameValuePairs.add(new BasicNameValuePair("lastName", lname));

		// Preguntas
		if (momento == -1) {
			nameValuePairs.add(new BasicNameValuePair("category1", ""));
		} else {
			nameValuePairs.add(new BasicNameValuePair("category1",
					arr_momento[momento]));
		}
		if (lugar == -1) {
			nameValuePairs.add(new BasicNameValuePair("category2", ""));
		} else {
			nameValuePairs.add(new BasicNameValuePair("category2",
					arr_lugar[lugar]));
		}
		if (tipo == -1) {
			nameValuePairs.add(new BasicNameValuePair("category3", ""));
		} else {
			nameValuePairs.add(new BasicNameValuePair("category3",
					arr_tipo[tipo]));
		}
		// dejar vacio todas las demas categorias
		nameValuePairs.add(new BasicNameValuePair("category4", ""));
		nameValuePairs.add(new BasicNameValuePair("category5", ""));
		nameValuePairs.add(new BasicNameValuePair("category6", ""));
		nameValuePairs.add(new BasicNameValuePair("category7", ""));
		nameValuePairs.add(new BasicNameValuePair("category8", ""));
		nameValuePairs.add(new BasicNameValuePair("category9", ""));
		nameValuePairs.add(new BasicNameValuePair("category10", ""));
		nameValuePairs.add(new BasicNameValuePair("category11", ""));
		nameValuePairs.add(new BasicNameValuePair("category12", ""));

		nameValuePairs.add(new BasicNameValuePair("lat", "" + lat));
		nameValuePairs.add(new BasicNameValuePair("long", "" + lon));
		nameValuePairs.add(new BasicNameValuePair("deviceId",
				TreeActivity.deviceId));

		// Unlike report, the encoded text keeps "+" for spaces, so "Muy alto" is sent as
		// "Muy+alto" before the form entity encodes it again.
		if (denuncia.comment.getText().toString().trim().length() > 2) {
			String com1 = denuncia.comment.getText().toString().trim();
			nameValuePairs.add(new BasicNameValuePair("description",
					URLEncoder.encode(com1, "UTF-8")));
		} else {
			nameValuePairs.add(new BasicNameValuePair("description",
					"Sin comentarios"));
		}
		nameValuePairs.add(new BasicNameValuePair("mediaurl", name));

		reportAdurl = reportAdurl.replace(" ", "%20");

		// http post
		InputStream is = null;
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(
					"http://api.civicreport.example:8080/Report/api/report/postRep");
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			is = entity.getContent();
		} catch (Exception e) {
			Log.e("log_tag", "Error in http connection" + e.toString());
			return 1;
		}
		reportAdurl = "http://api.civicreport.example:8080/Saldos/api/report/post/";

		// convert response to string
		String result = "";
		try {
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(is));
			StringBuilder sb = new StringBuilder();
			String line = "0";
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");

			}
			is.close();
			result = sb.toString();
			System.out.println("report::" + result);
		} catch (Exception e) {
			Log.e("log_tag2", "Error converting result " + e.toString());
			return 1;
		}
		// parse json data
		try {
			JSONObject json = new JSONObject(result);
			// Success is any positive "id", unlike report's "responseCitivox" check; an id of 0 or
			// less returns 1.
			int id = json.getInt("id");
			if (id > 0) {
				return 0;
			} else {
				return 1;
			}
		} catch (JSONException e) {
			Log.e("log_tag", "Error parsing data " + e.toString());
		}
		return 1;
	}

	/******** For DENUNCIA ********/
	static int momento = -1;
	static int lugar = -1;
	static int tipo = -1;
	public static String arr_momento[] = { "Esta sucediendo", "Hecho consumado" };
	public static String arr_lugar[] = { "Publica", "Privada" };
	public static String arr_tipo[] = { "Poda", "Derribo", "Propaganda en arbol" };

	/************ User data *****************/
	public static String email = "null";
	/**
	 * Like email above, fname and lname default to the four-letter text "null", not a null
	 * reference, and both report methods send them as they are.
	 */
	public static String fname = "null";
	public static String lname = "null";
}

/*
 * Holds one guide article. The object is either built empty, so database columns can be copied
 * into its fields, or built from a server JSON object.
 */
package guide.developer.yovan.guide;

import java.io.Serializable;

import org.json.JSONObject;

public final class Article implements Serializable
{
	String articleId;
	String description;
	String heading;
	int srNo;
	String imagePath;

	public Article() 
	{
	}

	/**
	 * Each key is read in its own try block, so a missing key only blanks that field to ""; srNo
	 * stays 0 on this path.
	 */
	public Article(final JSONObject dataObj) 
	{
		try 
		{
			articleId = dataObj.getString("id");
		} 
		catch (Exception e) 
		{
			articleId = "";
		}

		try 
		{
			heading = dataObj.getString("heading");
		}
		catch (Exception e)
		{
			heading = "";
		}
		
		try 
		{
			description = dataObj.getString("description");
		} 
		catch (Exception e) 
		{
			description = "";
		}
		
		
		try 
		{
			imagePath = dataObj.getString("imagepath");
		} 
		catch (Exception e) 
		{
			imagePath = "";
		}
	}
}

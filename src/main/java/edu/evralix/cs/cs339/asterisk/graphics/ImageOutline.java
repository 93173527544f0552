package edu.evralix.cs.cs339.asterisk.graphics;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;

import javax.imageio.ImageIO;

import net.phys2d.math.ROVector2f;
import net.phys2d.raw.shapes.Polygon;

import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Vector2f;

/**
 * <code>ImageOutline<code> calculates the outline of an image. The outline
 * is made of Vector2f objects and can be converted into a Phys2D Polygon.
 * 
 * This class is not a DrawableObject. The aim is to provide a polygonal outline to other
 * objects.  When we make a StaticImage, we can use the ImageOutline to
 * get a polygonal outline for physics. The outline will be
 * the shape of the actual image, rather than being just a rectangle.
 *
 */
public class ImageOutline {
		
	/**
	 * Constructed from a file name of an image
	 */
	public ImageOutline(String filename) throws SlickException {
		// A buffered image is a Java (not Slick2D) image. This is mainly for use with
		// opening an image because ImageIO.read works with a buffered image only and
		// not a Slick2D image. It is used to outline the entire image but it is not
		// directly used to draw an image
		BufferedImage bufferedImage = null;
		
		// The image is found through the context class loader, not the file system. A name that
		// does not resolve gives a null stream, which ImageIO.read rejects with
		// IllegalArgumentException.
		verts = new LinkedList<Vector2f>();
		
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		InputStream stream = loader.getResourceAsStream(filename);
		
		// Reads the contents into the BufferedImage
		try {
			bufferedImage = ImageIO.read(stream);
			stream.close();
		} catch (IOException e) {
			// The message is printed and the read error is passed on as the cause.
			System.out.println("Couldn't read file: " + filename);
			throw new SlickException("Couldn't read file: " + filename, e);
		}
		
		// Takes the first visible pixel as the first vertex
		Vector2f v = findCorner(bufferedImage);
		if (v == null)
			throw new SlickException("No visible pixel in " + filename);
		verts.add(v);
		
		// Loops through the image looking for vertices
		findNext2(bufferedImage, (int)v.x, (int)v.y, (int)v.x, (int)v.y);
		
		// Removes extra vertices
		optimize();
		
		// Converts the outline into a polygon, which also computes the centroid
		getPhys2DPolygon();
	}
	
	/**
	 * Constructed with a file name and four integers that describe which
	 * sub image to outline.
	 *  
	 * @param filename Image or sprite sheet name
	 * @param x The x location of the start of the subimage
	 * @param y The y location oftthe start of the subimage
	 * @param width The width of the subimage
	 * @param height The height of the subimage
	 * @throws SlickException
	 */
	
	public ImageOutline(String filename, int x, int y, int width, int height) throws SlickException {
		// A buffered image is a Java (not Slick2D) image. This is mainly for use with
		// opening an image because ImageIO.read works with a buffered image only and
		// not a Slick2D image. A subimage is taken from this but it is not
		// directly used to draw an image
		BufferedImage bufferedImage = null;
		
		verts = new LinkedList<Vector2f>();
		
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		InputStream stream = loader.getResourceAsStream(filename);
		
		// Reads the contents into the BufferedImage
		try {
			// getSubimage shares the source raster, with coordinates starting at 0,0, so vertices
			// are relative to the frame's own corner. The rectangle must lie inside the image.
			bufferedImage = ImageIO.read(stream);
			stream.close();
			
			// Gets the requested sub image
			bufferedImage = bufferedImage.getSubimage(x,y,width,height);
			System.out.println("Buffered image dimensions: " + bufferedImage.getWidth() + " " + bufferedImage.getHeight());
		} catch (IOException e) {
			System.out.println("Couldn't read file: " + filename);
			throw new SlickException("Couldn't read file: " + filename, e);
		}
		
		// Takes the first visible pixel as the first vertex
		Vector2f v = findCorner(bufferedImage);
		if (v == null)
			throw new SlickException("No visible pixel in " + filename + " at " + x + "," + y);
		System.out.println( "Corner: " + v.x + " " + v.y );
		verts.add(v);
		
		// Loops through the image looking for vertices
		findNext2(bufferedImage, (int)v.x, (int)v.y, (int)v.x, (int)v.y);
		
		// Removes extra vertices
		optimize();
		
		// Converts the outline into a polygon, which also computes the centroid
		getPhys2DPolygon();
	}
		
	/**
	 * Removes vertices that are unnecessary. For instance, three collinear vertices
	 * usually means that the middle vertex can be removed.
	 */
	private void optimize(){
		// Step one remove colinear vertices
		
		// Loops through the vertices
		for ( int i=0; i<verts.size()-1 ; i++){
			// Pass one collapses axis-aligned runs to their end points:
			// (0,0),(0,1),(0,2),(0,3),(1,4) becomes (0,0),(0,3),(1,4). size() is re-read as the
			// list shrinks.
			Vector2f thisPoint = verts.get(i);
			Vector2f nextPoint = verts.get(i+1);

			// Vertical line situation
			if (thisPoint.x == nextPoint.x && thisPoint.y != nextPoint.y ){
				removeVertical(i);
			}
			// Horizontal line situation
			else if ( thisPoint.y == nextPoint.y && thisPoint.x != nextPoint.x ){
				removeHorizontal(i);
			}
		}

		// Step two. If any point has three or more neighboring vertices,
		// then delete the first of them.
		LinkedList<Vector2f> temp = new LinkedList<Vector2f>();
		// Pass two collects each vertex's eight pixel neighbours that are also vertices; contains
		// relies on Vector2f comparing by coordinates. With three or more, the first one found,
		// row by row from the top left, is removed.
		for (int i=0; i<verts.size(); i++ ){
			for ( int j=-1; j<2; j++ ){
				for ( int k=-1; k<2; k++ ){
					if (j!=0 || k!=0) {
						if (verts.contains(new Vector2f(verts.get(i).x+k , verts.get(i).y+j)))
						temp.add(new Vector2f(verts.get(i).x+k , verts.get(i).y+j));
					} // if
				} // for k
			} // for j
			if (temp.size() >= 3)
				verts.remove(temp.getFirst());
			// Resets the neighbor storage
			temp = new LinkedList<Vector2f>(); 
		} // for i
	} // optimize
	
	/**
	 * Removes vertices in a horizontal line
	 * @param place The beginning of the horizontally line of vertices.
	 */
	public void removeHorizontal(int place){
		// Finds the index of the last horizontally colinear vertex
		int stop = verts.size()-1;
		for ( int i = place+1; i<verts.size(); i++){			
			Vector2f vec = verts.get(i);
			//Horizontally colinear = same y - different x
			if (vec.y != verts.get(place).y || vec.x == verts.get(place).x) {
				// place and stop are kept, and everything between them is removed.
				stop = i-1;
				break;
			} // if
		} // for

		//Removes everything between the beginning and end
		for ( int i=0; i<(stop-place)-1; i++){
			verts.remove(place+1);
		}
	} // removeHorizontal
	
	/**
	 * Removes vertices in a vertical line
	 * @param place The beginning of the vertically line of vertices.
	 */
	public void removeVertical(int place){
		// Finds the index of the last vertically colinear vertex
		int stop = verts.size()-1;
		for ( int i = place+1; i<verts.size(); i++){
			Vector2f vec = verts.get(i);
			//Vertically colinear = same x - different y
			if (vec.x != verts.get(place).x || vec.y == verts.get(place).y){
				stop = i-1;
				break;
			} // if
		} // for

		//Removes everything between the beginning and end
		for (int i=0; i<(stop-place)-1; i++){
			verts.remove(place+1);
		}
	} // removeVertical
	
	/**
	 * Converts the vertices to a polygon which can be passed to a physics library.
	 */
	public Polygon getPhys2DPolygon()
	{
		// Step one, reverse the order of the vertices.
		// the image outline is clockwise, the phys2d
		// polygon is counter clockwise.
		LinkedList<ROVector2f> v = new LinkedList<ROVector2f>();
		for ( int i=verts.size()-1; i>=0; i-- )
			v.add( new net.phys2d.math.Vector2f(verts.get(i).x, verts.get(i).y ));
		
		// Step two, calculate the centroid.
		Vector2f centroid = new Vector2f();
		for ( ROVector2f vec : v ) {
			centroid.x += vec.getX(); // sum up
			centroid.y += vec.getY(); // sum up
		}
		
		// The centroid is the mean of the vertices, not the area centroid: (0,0),(4,0),(4,4),(0,4)
		// gives (2,2). verts always holds at least the corner, so the divisor is at least one.
		centroid.x = centroid.x / (v.size()); // divide into the final answer
		centroid.y = centroid.y / (v.size()); // divide into the final answer
		
		// Both overloads replace the stored centroid, so a value from setCentroid lasts only until
		// the next polygon call.
		this.centroid = centroid;
		
		// Step three, offset the vertices so that they are
		// around the centroid in physics coordinates,
		// rather than image coordinates.
		LinkedList<ROVector2f> v2 = new LinkedList<ROVector2f>();
		
		for ( ROVector2f vec : v )
			v2.add( new net.phys2d.math.Vector2f(vec.getX()-centroid.x, vec.getY()-centroid.y));
		
		
		return new Polygon( v2.toArray( new ROVector2f[0] ) );
	}

	/**
	 * Manually sets the centroid
	 */
	
	public void setCentroid(float x, float y) {
		// Changes the existing object in place, so any Vector2f already returned by getCentroid
		// sees the new values.
		centroid.x = x;
		centroid.y = y;
	}
	
	public Polygon getPhys2DPolygon( float x, float y )
	{
		// Step one, reverse the order of the vertices.
		// The image outline is clockwise, the phys2d
		// polygon is counter clockwise.
		LinkedList<ROVector2f> v = new LinkedList<ROVector2f>();
		for ( int i=verts.size()-1; i>=0; i-- )
			v.add( new net.phys2d.math.Vector2f(verts.get(i).x, verts.get(i).y ));
		
		// Step two, calculate the centroid.
		Vector2f centroid = new Vector2f();
		for ( ROVector2f vec : v ) {
			centroid.x += vec.getX(); // sum up
			centroid.y += vec.getY(); // sum up
		}
		
		centroid.x = centroid.x / (v.size()); // divide into the final answer
		centroid.y = centroid.y / (v.size()); // divide into the final answer
		
		this.centroid = centroid;
		
		// Step three, offset the vertices around the given point
		// in physics coordinates, rather than image coordinates.
		LinkedList<ROVector2f> v2 = new LinkedList<ROVector2f>();
		
		// Offsets by the given point instead of the centroid just computed; AnimatedImage passes
		// frame 0's centroid here.
		for ( ROVector2f vec : v )
			v2.add( new net.phys2d.math.Vector2f(vec.getX()-x, vec.getY()-y));
		
		
		return new Polygon( v2.toArray( new ROVector2f[0] ) );
	}

	/**
	 * Finds the first non-transparent pixel, scanning column by column from the left
	 */
	private Vector2f findCorner(BufferedImage bufferedImage) throws SlickException{
		// Column-major scan: the result is the topmost opaque pixel of the leftmost column that
		// has one. Only alpha 0 counts as transparent, and null means there is no opaque pixel.
		for ( int i=0; i<bufferedImage.getWidth(); i++ )
			for ( int j=0; j<bufferedImage.getHeight(); j++)
			{
				int ci = bufferedImage.getRGB(i, j);
				Color c = new Color(ci, true);
				if( c.getAlpha() !=0 ) {
					// The return statement immediately breaks out of the loops.
					return new Vector2f(i,j);
				}
			}
		
			
		return null;
	}
	
	/**
	 * Helper function that checks if a pixel is in the image.
	 */
	private boolean safe(BufferedImage bufferedImage, int x, int y){
		if ( x<0 || y<0 )
			return false;
		else if ( x>=bufferedImage.getWidth() || y>=bufferedImage.getHeight() )
			return false;
		else
			return true;
	}

	/** 
	 * Determines if it is a place that is an edge, i.e. next to a transparent
	 * pixel, or an interior filled-in point
	 */
	private boolean boarders(BufferedImage bufferedImage, int x, int y){
		for ( int i=-1; i<2; i++)
			for ( int j=-1; j<2; j++){
				
				// Neighbours outside the image count as transparent, so an opaque pixel on the
				// image edge is a border.
				if ( safe(bufferedImage, x+i, y+j)) {
					int ci = bufferedImage.getRGB(x+i, y+j);
					Color c = new Color(ci, true);
					if( c.getAlpha() == 0 ) {
						// The return statement immediately breaks out of the loops.
						return true;
					} // if
				} // if
				else
					return true;
			} // j
			
		
			
		return false;
	}

	/**
	 * Determines if it is on the picture or off
	 */
	private boolean isOn(BufferedImage bufferedImage, int x, int y) {
		// Pixels outside the image are off it.
		if ( !safe(bufferedImage, x, y) )
			return false;
		int ci = bufferedImage.getRGB(x, y);
		Color c = new Color(ci, true);
		
		if( c.getAlpha() != 0 )
			return true;
		else
			return false;
	}
		
	/**
	 * Recursively finds and adds the next vertex to the verts list
	 */
	private void findNext2(BufferedImage bufferedImage, int x, int y, int startX, int startY) {
		// Depth-first trace: takes the first opaque border neighbour that is not yet a vertex and
		// recurses, so the recursion depth equals the number of vertices added.
		for ( int i=-1; i<2; i++ )
			for ( int j=-1; j<2; j++)
				// If it is zero, then we don't want a duplicate,
				// so we exclude it
				if ( i != 0 || j != 0 )
					if ( isOn(bufferedImage, x+i, y+j) && boarders(bufferedImage, x+i, y+j )){
						
						Vector2f v = new Vector2f(x+i, y+j);
						// Revisiting the start only ends the trace once more than four vertices
						// exist, so the walk cannot close right beside its start.
						if (verts.contains(v))
							if (x+i==startX && y+j==startY && verts.size()>4){
								// Back at the starting vertex
								return;
							}
							else
								continue;
						verts.add(v);
						findNext2(bufferedImage, x+i, y+j, startX, startY);
						
						// This is to make sure that the same level in the
						// recursive stack does not check other neighbors.
						return;
					}
		// Reached when no unvisited border neighbour exists; the trace stops here without
		// returning to the start.
		System.out.println("Nothing found");
	}
	
	public Vector2f getCentroid() {
		return centroid;
	}
	
	/**
	 * Vertices, listed clockwise starting with the upper-left corner
	 */
	private LinkedList<Vector2f> verts;
	
	/// The centroid of the outline as a Vecotr2f
	private Vector2f centroid = null;
}

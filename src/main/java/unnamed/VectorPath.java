/*
 * Base for a named vector path node holding an array of path segments. The copy constructor and
 * the replacing branch of setPathData both make deep copies, so this node never shares segment
 * objects with its source. When new data has the same shape, setPathData overwrites the current
 * segments in place instead.
 */
package unnamed;

public abstract class VectorPath extends VectorNode {

    public PathSegment[] pathData;

    public int pathIndex;

    public String pathName;

    public VectorPath(VectorPath vectorPath) {
        this.pathIndex = 0;
        this.pathData = null;
        this.pathName = vectorPath.pathName;
        // The source must already have path data, since its length is read without a null check.
        PathSegment[] source = vectorPath.pathData;
        PathSegment[] copies = new PathSegment[source.length];
        for (int i = 0; i < source.length; i++) {
            copies[i] = new PathSegment(source[i]);
        }
        this.pathData = copies;
    }

    public VectorPath() {
        this.pathIndex = 0;
    }

    public PathSegment[] getPathData() {
        // Returns the live array, so changes a caller makes to it alter this path.
        return this.pathData;
    }

    public String getPathName() {
        return this.pathName;
    }

    public void setPathData(PathSegment[] segments) {
        // The existing segments are reused when they match the new ones in type and size
        boolean sameShape = false;
        if (this.pathData != null && segments != null && this.pathData.length == segments.length) {
            int i = 0;
            while (true) {
                PathSegment[] current = this.pathData;
                if (i >= current.length) {
                    sameShape = true;
                    break;
                } else if (current[i].type != segments[i].type || current[i].points.length != segments[i].points.length) {
                    break;
                } else {
                    i++;
                }
            }
        }
        if (sameShape) {
            PathSegment[] current = this.pathData;
            // For example, current segments with 2, 2 and 6 points, given new segments of the same
            // types and sizes, get their values copied over with no allocation.
            for (int i = 0; i < segments.length; i++) {
                current[i].type = segments[i].type;
                int j = 0;
                while (true) {
                    float[] points = segments[i].points;
                    if (j >= points.length) {
                        break;
                    }
                    current[i].points[j] = points[j];
                    j++;
                }
            }
            return;
        }
        PathSegment[] copies = new PathSegment[segments.length];
        for (int i = 0; i < segments.length; i++) {
            copies[i] = new PathSegment(segments[i]);
        }
        this.pathData = copies;
    }
}

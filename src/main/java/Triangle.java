/**
 * Holds per-vertex position, normal, colour and uv plus one material. It is lit per vertex, then
 * rasterised as two trapezoids into a z-buffer.
 */
public class Triangle
 {
  /**
   * Static, so toggling texturing affects every triangle at once.
   */
  static boolean textureOn = true;
  /**
   * Texture coordinates are multiplied by this before wrapping; 2 tiles the texture twice across
   * the 0..1 range.
   */
  static int textureRepeatLength = 1;

    ImageBuffer imgBuf = null;
    double[][][] txtBuf = null;

  // vertex          location of each vertex (0=x,1=y,2=z)
  double vertex[][] = new double [3][3];

  // normal          normals of each vertex (0=x,1=y,2=z)
  double normal[][] = new double [3][3];

  // color           color of each vertex (0=r,1=g,2=b)
  double color[][] = new double [3][3];

  // uv              texture coordinate
  // TOP-OF-THE-LEFT
  //  ~------>
  // |  u      .
  // |  ^     .
  // | /     .
  // |/     .
  //  v   .
  //     .
  // V |.
  // --|----> U
  //.  |
  // BOTTOM-OF-THE-RIGHT
  double uv[][] = new double [3][2];
  
  // The specularColor of the material.
  double specularColor[] = new double[3];
  
  // The ambientColor of the material.
  double ambientColor[] = new double[3];  
  
  // The diffuseColor of the material.
  double diffuseColor[] = new double[3];
  
  // The specularPower of the material.
  double specularPower;

  // indexes for vertex, color, uv and trapezoid corner arrays
  final int  X=0;    final int  Y=1;    final int  Z=2;
  final int  R=0;    final int  G=1;    final int  B=2;
  final int  U=0;    final int  V=1;
  /**
   * Corner slots passed to scanTrapezoid: BL and TL form the left edge, BR and TR the right edge.
   */
  final int BL=0;
  final int BR=1;
  final int TR=2;
  final int TL=3;

 public void print()
  {
   System.out.println("Triangle");
   System.out.println("vertex0: (" + vertex[0][X] + ", " + vertex[0][Y] + ", " + vertex[0][Z]  + ")"  );
   System.out.println("vertex1: (" + vertex[1][X] + ", " + vertex[1][Y] + ", " + vertex[1][Z]  + ")"  );
   System.out.println("vertex2: (" + vertex[2][X] + ", " + vertex[2][Y] + ", " + vertex[2][Z]  + ")"  );
  }

 public void printColors()
  {
   System.out.println("Triangle Colors");
   System.out.println("color0: (" + color[0][R] + ", " + color[0][G] + ", " + color[0][B]  + ")"  );
   System.out.println("color1: (" + color[1][R] + ", " + color[1][G] + ", " + color[1][B]  + ")"  );
   System.out.println("color2: (" + color[2][R] + ", " + color[2][G] + ", " + color[2][B]  + ")"  );
  }

 public void setTextureBuffer( double[][][] txtBuf )
 {this.txtBuf = txtBuf;}

 public void setImageBuffer( ImageBuffer imgBuf )
  {this.imgBuf = imgBuf;}
  
 public void setPointColors( double[][] newColor )
  {  for(int r=0; r<3;r++) {  for(int c=0;c<3;c++)  { color[r][c]=newColor[r][c];}}}

 public void setVertices( double[][] newVertex )
  {  for(int r=0; r<3;r++) {  for(int c=0;c<3;c++)  { vertex[r][c]=newVertex[r][c];}}}

  public void setNormals( double[][] aNormal )
  {  for(int r=0; r<3;r++) {  for(int c=0;c<3;c++)  { normal[r][c]=aNormal[r][c];}}}

  public void setUV( double[][] newUV )
  {  for(int r=0; r<3;r++) { uv[r][U]=newUV[r][U]; uv[r][V]=newUV[r][V]; }}

  /**
   * Returns a copy, so callers cannot change this triangle's normals through it.
   */
  public double[][] getNormals( )
  { double[][] normalTemp = new double[3][3];

    for(int r=0; r<normal.length;r++) { for(int c=0;c<normal[r].length;c++)  { normalTemp[r][c]=normal[r][c];}}

    return( normalTemp );}

  public void setAmbientColor (double[] newAmbientColor)
  {  for(int i=0; i<3;i++) {ambientColor[i] = newAmbientColor[i];}}
  
  public void setDiffuseColor (double[] newDiffuseColor)
  {  for(int i=0; i<3;i++) {diffuseColor[i] = newDiffuseColor[i];}}

  public void setSpecularColor (double[] newSpecularColor)
  {  for(int i=0; i<3;i++) {specularColor[i] = newSpecularColor[i];}}

  public void setSpecularPower (double newSpecularPower)
  {  specularPower = newSpecularPower;}

  public void viewportTransform(  int viewWidth, int viewHeight  )
   { // iterate through each vertex
     for (int i=0;i<3;i++)
      {
        vertex[i][X]
         = (viewWidth/2)
             + 
           (int)(vertex[i][X]*viewHeight/4);
           
        vertex[i][Y]
         = (viewHeight/2)
             -
           (int)(vertex[i][Y]*viewHeight/4);
      }
   }

    /**
     * Divides x and y by z and scales them by d. z is replaced by d/z, so nearer points get larger
     * values, which is what the depth test keeps. With d=2 and z=4, x=3 becomes 1.5 and z becomes
     * 0.5. Every vertex z must be nonzero.
     */
    public void perspectiveTransform(  double d  )
  { for (int i=0;i<3;i++)
    {
     // precalculate 1/Z, to speed up
     // conversion from screenSpace to z-buffer.
     vertex[i][X] = d*vertex[i][X]/vertex[i][Z];
     vertex[i][Y] = d*vertex[i][Y]/vertex[i][Z];
     vertex[i][Z] = d/vertex[i][Z];
    }
  }


  public void bufferTo(   double[][] zBuffer,
                   double[][][] frameBuffer
                 )
   {
     // must draw two trapezoids.
     // buffers are used to pass coordinates to
     // scanTrapezoid();
     double[][] topTrap  = new double[4][8];
     double[][] botTrap  = new double[4][8];

     // VERTEX INDEXES
     int topVertex   = (int)Math.max(Math.max(vertex[0][Y],
                                        vertex[1][Y]),vertex[2][Y]);

     // The comparison is against the int-cast maximum, so it matches only if Y already holds whole
     // numbers, as viewportTransform produces. Ties go to the lower index here and to index 2
     // first for the bottom. This keeps the top and bottom indices distinct even when all three Y
     // values are equal.
     int topIndex    = vertex[0][Y]==topVertex?0:vertex[1][Y]== topVertex? 1:2;

     int bottomVertex   = (int)Math.min(Math.min(vertex[0][Y],
                                        vertex[1][Y]),vertex[2][Y]);

     int bottomIndex    = vertex[2][Y]==bottomVertex?2:vertex[0][Y]== bottomVertex? 0:1;

     // The indices 0, 1 and 2 sum to 3, so this leaves the one vertex that is neither top nor
     // bottom.
     int floatingIndex = 3-bottomIndex-topIndex;

     double midColor[] = new double[8];  // x, y, z, r, g, b, u, v
     double leftColor[] = new double[8];  // x, y, z, r, g, b, u, v
     double rightColor[] = new double[8]; // x, y, z, r, g, b, u, v
     // t is the floating vertex's fraction of the way up the bottom-to-top edge. Bottom Y 10, top
     // 30 and floating 15 give t = 0.25. Equal Y values give 1 to avoid dividing by zero.
     double t = vertex[topIndex][Y]!=vertex[bottomIndex][Y] ? (vertex[floatingIndex][Y]-vertex[bottomIndex][Y])/(vertex[topIndex][Y]-vertex[bottomIndex][Y]):1 ;

     // midColor is the point on the long edge at the floating vertex's height. It carries
     // interpolated z, colour and uv, and splits the triangle into two trapezoids that share that
     // row.
     midColor[X]= lerp(t,vertex[bottomIndex][X],vertex[topIndex][X]);
     midColor[Y]=    vertex[floatingIndex][Y];
     midColor[2]= lerp(t,vertex[bottomIndex][2],vertex[topIndex][2]);
     midColor[3]= lerp(t,color[bottomIndex][R],color[topIndex][R]);
     midColor[4]= lerp(t,color[bottomIndex][G],color[topIndex][G]);
     midColor[5]= lerp(t,color[bottomIndex][B],color[topIndex][B]);
     midColor[6]= lerp(t,uv[bottomIndex][U],uv[topIndex][U]);
     midColor[7]= lerp(t,uv[bottomIndex][V],uv[topIndex][V]);

     ///////////////////////////////////////////
     // scanTrapezoid
     ///////////////////////////////////////////
     // to scanTrapezoid(), you give 4
     // corners. the conditions are:
     // corner[0] and corner[3] compose
     // the left side requiring x and y to be differnt.
     // the right corners are 1 and 2. The same
     // difference as the right. z, and color also vary.
     if(midColor[X]<vertex[floatingIndex][X]){
     //////////////////////
     // the split point on the long edge is on the left,
     // the floating vertex on the right.
     leftColor = midColor;

     rightColor[X]=vertex[floatingIndex][X];
     rightColor[Y]=vertex[floatingIndex][Y];
     rightColor[2]=vertex[floatingIndex][2];
     rightColor[3]=color[floatingIndex][R];
     rightColor[4]=color[floatingIndex][G];
     rightColor[5]=color[floatingIndex][B];
     rightColor[6]=uv[floatingIndex][U];
     rightColor[7]=uv[floatingIndex][V];
    }
    else {
     ////////////////////////////////
     // the floating vertex is on the left
     leftColor[X]=vertex[floatingIndex][X];
     leftColor[Y]=vertex[floatingIndex][Y];
     leftColor[2]=vertex[floatingIndex][2];
     leftColor[3]=color[floatingIndex][R];
     leftColor[4]=color[floatingIndex][G];
     leftColor[5]=color[floatingIndex][B];
     leftColor[6]=uv[floatingIndex][U];
     leftColor[7]=uv[floatingIndex][V];

     rightColor = midColor;
    }
   // create top trapezoid and scanTrap.
   topTrap[TR][0] = vertex[bottomIndex][X];
   topTrap[TR][1] = vertex[bottomIndex][Y];
   topTrap[TR][2] = vertex[bottomIndex][2];
   topTrap[TR][3] = color[bottomIndex][R];
   topTrap[TR][4] = color[bottomIndex][G];
   topTrap[TR][5] = color[bottomIndex][B];
   topTrap[TR][6] = uv[bottomIndex][U];
   topTrap[TR][7] = uv[bottomIndex][V];

   topTrap[TL][0] = vertex[bottomIndex][X];
   topTrap[TL][1] = vertex[bottomIndex][Y];
   topTrap[TL][2] = vertex[bottomIndex][2];
   topTrap[TL][3] = color[bottomIndex][R];
   topTrap[TL][4] = color[bottomIndex][G];
   topTrap[TL][5] = color[bottomIndex][B];
   topTrap[TL][6] = uv[bottomIndex][U];
   topTrap[TL][7] = uv[bottomIndex][V];

   topTrap[BL][0] = leftColor[X];
   topTrap[BL][1] = leftColor[Y];
   topTrap[BL][2] = leftColor[2];
   topTrap[BL][3] = leftColor[3];
   topTrap[BL][4] = leftColor[4];
   topTrap[BL][5] = leftColor[5];
   topTrap[BL][6] = leftColor[6];
   topTrap[BL][7] = leftColor[7];

   topTrap[BR][0] = rightColor[X];
   topTrap[BR][1] = rightColor[Y];
   topTrap[BR][2] = rightColor[2];
   topTrap[BR][3] = rightColor[3];
   topTrap[BR][4] = rightColor[4];
   topTrap[BR][5] = rightColor[5];
   topTrap[BR][6] = rightColor[6];
   topTrap[BR][7] = rightColor[7];

   scanTrapezoid( topTrap, zBuffer, frameBuffer );


   // bottom trapezoid
   botTrap[TL][0] = leftColor[X];
   botTrap[TL][1] = leftColor[Y];
   botTrap[TL][2] = leftColor[2];
   botTrap[TL][3] = leftColor[3];
   botTrap[TL][4] = leftColor[4];
   botTrap[TL][5] = leftColor[5];
   botTrap[TL][6] = leftColor[6];
   botTrap[TL][7] = leftColor[7];

   botTrap[TR][0] = rightColor[X];
   botTrap[TR][1] = rightColor[Y];
   botTrap[TR][2] = rightColor[2];
   botTrap[TR][3] = rightColor[3];
   botTrap[TR][4] = rightColor[4];
   botTrap[TR][5] = rightColor[5];
   botTrap[TR][6] = rightColor[6];
   botTrap[TR][7] = rightColor[7];

   // The second trapezoid collapses BL/BR onto the highest-Y vertex. The split row is drawn by
   // both trapezoids.
   botTrap[BR][0] = vertex[topIndex][X];
   botTrap[BR][1] = vertex[topIndex][Y];
   botTrap[BR][2] = vertex[topIndex][2];
   botTrap[BR][3] = color[topIndex][R];
   botTrap[BR][4] = color[topIndex][G];
   botTrap[BR][5] = color[topIndex][B];
   botTrap[BR][6] = uv[topIndex][U];
   botTrap[BR][7] = uv[topIndex][V];

   botTrap[BL][0] = vertex[topIndex][X];
   botTrap[BL][1] = vertex[topIndex][Y];
   botTrap[BL][2] = vertex[topIndex][2];
   botTrap[BL][3] = color[topIndex][R];
   botTrap[BL][4] = color[topIndex][G];
   botTrap[BL][5] = color[topIndex][B];
   botTrap[BL][6] = uv[topIndex][U];
   botTrap[BL][7] = uv[topIndex][V];

   scanTrapezoid( botTrap, zBuffer, frameBuffer );
  }


 /**
  * Fills rows from corner 3's Y up to corner 0's Y inclusive, so corner 0's Y must not be below
  * corner 3's. Both buffers are indexed [x][y].
  */
 private void scanTrapezoid( double[][] tempTrapCoord,
                     double[][] zBuffer,
                     double[][][] frameBuffer
                      )
 {
   // these are the edges of the trapezoid in (either)
   // screenspace or viewport space. aside from x, y, z,
   // the temporary edges represent values for displaying
   // the color values.
   double leftEdge[] = new double[6];
   double rightEdge[] = new double[6];
   double curColor[] = new double[6];

    // determine the slope of the left and right edge.   
    double leftEdgeSlope = (tempTrapCoord[3][Y]-tempTrapCoord[0][Y])/
    		    ( tempTrapCoord[3][X]-tempTrapCoord[0][X] );
    double rightEdgeSlope  = (tempTrapCoord[2][Y]-tempTrapCoord[1][Y])/
    		    ( tempTrapCoord[2][X]-tempTrapCoord[1][X] );

    int startY = (int)tempTrapCoord[0][Y];
    // fail-safe. prevent out of bounds exception
    if(startY>=zBuffer[0].length) {startY=zBuffer[0].length-1;};
    
    int endY   = (int)tempTrapCoord[3][Y];
    // failsafe//prevent out of bounds exception
    if(endY<0)                    {endY=0;};
    
    double leftEdgeLerpRatio;
    double spanLerpRatio;

    ///////////////////////////////////
    // SCANLINE ALGORITHM
    ///////////////////////////////////
    for(int scanlineY = endY; scanlineY <= startY; scanlineY++) {
       // The ratio is 1 on corner 3's row and 0 on corner 0's row. Both edges share these rows, so
       // one ratio serves both.
       leftEdgeLerpRatio =
       tempTrapCoord[0][Y]!=tempTrapCoord[3][Y] ?
       1-(scanlineY-tempTrapCoord[3][Y])/(tempTrapCoord[0][Y]-tempTrapCoord[3][Y]):
       0 ;

       int screenX0 = (int)(tempTrapCoord[0][X] + (scanlineY-tempTrapCoord[0][Y])/leftEdgeSlope);
       int screenX1 = (int)(tempTrapCoord[1][X] + (scanlineY-tempTrapCoord[1][Y])/rightEdgeSlope);

       // interpolate all values for the leftEdge.
       leftEdge[0] = lerp( leftEdgeLerpRatio, tempTrapCoord[0][3], tempTrapCoord[3][3] );  //r
       leftEdge[1] = lerp( leftEdgeLerpRatio, tempTrapCoord[0][4], tempTrapCoord[3][4] );//g
       leftEdge[2] = lerp( leftEdgeLerpRatio, tempTrapCoord[0][5], tempTrapCoord[3][5] );//b

       leftEdge[3] = lerp( leftEdgeLerpRatio, tempTrapCoord[0][2], tempTrapCoord[3][2] );  //z

       leftEdge[4] = lerp( leftEdgeLerpRatio, tempTrapCoord[0][6], tempTrapCoord[3][6] );//u
       leftEdge[5] = lerp( leftEdgeLerpRatio, tempTrapCoord[0][7], tempTrapCoord[3][7] );//v

       rightEdge[0] = lerp( leftEdgeLerpRatio, tempTrapCoord[1][3], tempTrapCoord[2][3] );  //r
       rightEdge[1] = lerp( leftEdgeLerpRatio, tempTrapCoord[1][4], tempTrapCoord[2][4] );  //g
       rightEdge[2] = lerp( leftEdgeLerpRatio, tempTrapCoord[1][5], tempTrapCoord[2][5] );  //b

       rightEdge[3] = lerp( leftEdgeLerpRatio, tempTrapCoord[1][2], tempTrapCoord[2][2] );  //z

       rightEdge[4] = lerp( leftEdgeLerpRatio, tempTrapCoord[1][6], tempTrapCoord[2][6] );  //u
       rightEdge[5] = lerp( leftEdgeLerpRatio, tempTrapCoord[1][7], tempTrapCoord[2][7] );  //v

       ///////////////////////////////////
       // Pushing pixels into the zbuffer and frame buffer
       ///////////////////////////////////
       // failsafe//prevent out of bounds zBuffer exception
       if(screenX0<0) {screenX0=0;};
       if(screenX1>=zBuffer.length) {screenX1 = zBuffer.length-1;};

       for(int x=screenX0; x <= screenX1; x++) {
     // 0 at the left end and 1 at the right. A one-pixel span uses 1 and takes the right edge's
     // values.
     spanLerpRatio = screenX1!=screenX0? (double)(x-screenX0)/(double)(screenX1-screenX0):1;

     curColor[0] = lerp(spanLerpRatio, leftEdge[0], rightEdge[0]); //r
     curColor[1] = lerp(spanLerpRatio, leftEdge[1], rightEdge[1]); //g
     curColor[2] = lerp(spanLerpRatio, leftEdge[2], rightEdge[2]); //b

     curColor[3] = lerp(spanLerpRatio, leftEdge[3], rightEdge[3]); //z
     curColor[4] = lerp(spanLerpRatio, leftEdge[4], rightEdge[4]); //u
     curColor[5] = lerp(spanLerpRatio, leftEdge[5], rightEdge[5]); //v

     double textureColor[] = new double[3];

     // imgBuf takes precedence over txtBuf. Without either, the texture is white and the vertex
     // colour passes through unchanged.
     if( textureOn && (imgBuf!=null) )
       {	
       // Truncate, subtract 1, then wrap with modulo. With width 64 and repeat 1, u 0.5 gives 31,
       // u 1.0 gives 63, and u 0 gives -1, which is clamped to 0.
       int texU  = ( ((int)( textureRepeatLength* curColor[4]* imgBuf.width  ))-1)%imgBuf.width;
       int texV  = ( ((int)( textureRepeatLength* curColor[5]* imgBuf.height ))-1)%imgBuf.height;
	 if(texU<0) { texU=0;}
	 if(texV<0) { texV=0;}
         // Scaled by 1/255 before it multiplies the interpolated colour.
         textureColor[0] = (double)imgBuf.get(texU, texV, 0)/255.0; //r
         textureColor[1] = (double)imgBuf.get(texU, texV, 1)/255.0; //g
         textureColor[2] = (double)imgBuf.get(texU, texV, 2)/255.0; //b
       }
     else if( textureOn && (txtBuf!=null) )
       {
       int texU  = ( ((int)( textureRepeatLength* curColor[4]* txtBuf.length    ))-1)%txtBuf.length;
       int texV  = ( ((int)( textureRepeatLength* curColor[5]* txtBuf[0].length ))-1)%txtBuf[0].length;
       if(texU<0) {texU=0;}
       if(texV<0) {texV=0;}

         textureColor[0] = txtBuf[texU][texV][0]; //r
         textureColor[1] = txtBuf[texU][texV][1]; //g
         textureColor[2] = txtBuf[texU][texV][2]; //b
       }
     else  {
       textureColor[0] = 1.0; //r
       textureColor[1] = 1.0; //g
       textureColor[2] = 1.0; //b
     }



     // draw the interpolated pixel only if it passes the depth test
     if(curColor[3]>zBuffer[x][scanlineY]) {
     frameBuffer[x][scanlineY][0] = curColor[0]*(textureColor[0]); //r
     frameBuffer[x][scanlineY][1] = curColor[1]*(textureColor[1]); //g
     frameBuffer[x][scanlineY][2] = curColor[2]*(textureColor[2]); //b
     zBuffer[x][scanlineY] = curColor[3];
     }
     } // end of for loop that scans across 1 line in x
    } // end of for loop that scans all lines in y


 }
 public static void switchTexture( ) {
  textureOn = !textureOn;
 }

  public static void setTextureRepeat(  int newTextureRepeatLength   ) {
   textureRepeatLength = newTextureRepeatLength;
  }

 public static void    switchTexture( boolean newBool ) {
  textureOn = newBool;
 }

 /**
  * alpha 0 gives P1 and 1 gives P2.
  */
 private double lerp( double alpha, double P1, double P2 ) {  return ( P1 + (alpha*(P2-P1)) ); }

  /**
   * Per-vertex Phong lighting: ambient plus, for each light, diffuse and specular. The result
   * replaces that vertex's colour. nDotL is a cosine only if both the normal and the light
   * direction have unit length.
   */
  public void calculateColors(Light[] lights) {
	double[] diffusePixelColor = new double[3];
	double[] specularPixelColor = new double[3];
	double nDotL = 0;
	double sqrt = 0;
	double rDotV = 0;
	double[] currentLightColor;
	double[] lightVector;
	double[] reflectionVector =  new double[3];
	
      // Vertex Loop
      for(int pointNum=0; pointNum<3; pointNum++)
      {      
        // A fresh array per vertex is needed because color[pointNum] is set to this reference.
        // Reusing one array would make all three vertices share a colour.
        double[] pixelColor = new double[3];
      	
        diffusePixelColor[0] = 0.0;
        diffusePixelColor[1] = 0.0;
        diffusePixelColor[2] = 0.0;
      
        specularPixelColor[0] = 0;
        specularPixelColor[1] = 0;
        specularPixelColor[2] = 0;
           
        pixelColor[0] = 0;
        pixelColor[1] = 0;
        pixelColor[2] = 0;         
      
        // Add ambient color
        pixelColor[0]+=ambientColor[0];
        pixelColor[1]+=ambientColor[1];
        pixelColor[2]+=ambientColor[2];
       
        // Do Lighting For Every Light
        for(int i=0; i<lights.length; i++)
        {
          // Get light vector
          lightVector = lights[i].getDirection();
        
          // ******************
          // *** Do Diffuse **
          // ******************
          // Compute the normal dot the light
          nDotL =  lightVector[0]*normal[pointNum][0]
                        +lightVector[1]*normal[pointNum][1]
                        +lightVector[2]*normal[pointNum][2];
        
          // ********************************
          // *** Do Specular              ***
          // ********************************
           // Compute the reflection vector.
          reflectionVector[0] = 2*nDotL*normal[pointNum][0] - lightVector[0];
          reflectionVector[1] = 2*nDotL*normal[pointNum][1] - lightVector[1];
          reflectionVector[2] = 2*nDotL*normal[pointNum][2] - lightVector[2];
       
          // Normalize the length
          sqrt = Math.sqrt(  reflectionVector[0]*reflectionVector[0]
                                   + reflectionVector[1]*reflectionVector[1]                     
                                   + reflectionVector[2]*reflectionVector[2]
                                );
        
          reflectionVector[0]/=sqrt;
          reflectionVector[1]/=sqrt;
          reflectionVector[2]/=sqrt;
        
          // reflection vector dotted with the view direction (0,0,1): the viewer looks down -z
          rDotV =  reflectionVector[2];
       
          currentLightColor = lights[i].getColor();
          
          // Calculate this light's contribution
          diffusePixelColor[0]=currentLightColor[0]*diffuseColor[0]*Math.max(0.0, nDotL);
          diffusePixelColor[1]=currentLightColor[1]*diffuseColor[1]*Math.max(0.0, nDotL);
          diffusePixelColor[2]=currentLightColor[2]*diffuseColor[2]*Math.max(0.0, nDotL);       	
        
          // Clamping at 0 drops negative specular terms before raising to specularPower. Higher
          // powers give narrower highlights.
          specularPixelColor[0]=currentLightColor[0]*specularColor[0]*Math.pow( Math.max(0, rDotV),   specularPower );
          specularPixelColor[1]=currentLightColor[1]*specularColor[1]*Math.pow( Math.max(0, rDotV),  specularPower);
          specularPixelColor[2]=currentLightColor[2]*specularColor[2]*Math.pow( Math.max(0, rDotV),  specularPower);
        
          // Add colors
          pixelColor[0]+=(diffusePixelColor[0]+specularPixelColor[0]);
          pixelColor[1]+=(diffusePixelColor[1]+specularPixelColor[1]);
          pixelColor[2]+=(diffusePixelColor[2]+specularPixelColor[2]);           
      	}
      
         // Re-assign color
        color[pointNum] = pixelColor;
      }    	
  	  
  } // *** End of calculateColors  	
 }

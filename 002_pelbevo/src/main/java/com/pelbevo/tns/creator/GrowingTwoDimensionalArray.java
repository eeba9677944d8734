/*
 * Keeps an Object grid that starts at one by one and grows so that a 1-based position (x row, y
 * column) fits before the element is stored. Each growth copies the old cells into a new array
 * through reDimArray, so earlier elements keep their indices and new cells start as null.
 */
package com.pelbevo.tns.creator;

public class GrowingTwoDimensionalArray {
    
    private Object[][] twoDimArray ;
    
    /**
     * Trace: the first four calls widen 1 by 1 to 1 by 4, one column at a time. (2, 1) adds a row,
     * and (4, 2) adds two more for 4 by 4. (4, 3) falls inside, so four rows print with the third
     * all null.
     */
    public static void main(String[] args) {
        GrowingTwoDimensionalArray growingArray = new GrowingTwoDimensionalArray(); 
        growingArray.addElement(5 , 1 , 1);
        growingArray.addElement(9 , 1 , 2);
        growingArray.addElement(7 , 1 , 3);
        growingArray.addElement(166 , 1 , 4);
        
        
        growingArray.addElement(112 , 2 , 1);
        growingArray.addElement(33 , 2 , 2);
        
        growingArray.addElement(98 , 4 , 2);
        growingArray.addElement(99 , 4 , 3);
    
        System.out.println(growingArray);
    }
    
    public GrowingTwoDimensionalArray(){
        twoDimArray = new Object[1][1];
    }
    
    @Override
    public String toString(){
        String strVal = "[";
        for(int i = 0 ; i <= twoDimArray.length - 1 ; i++){
            for(int j = 0 ; j <= twoDimArray[0].length - 1 ; j++){
                strVal = strVal + twoDimArray[i][j]+ ", " ; 
            }
            // Cuts the row's trailing ", "; only the first row is preceded by "[", and each row
            // closes with "]" and a newline.
            strVal = strVal.substring(0 , strVal.length() - 2) + "]\n";
        }
        return strVal;
    }
    
    /**
     * The element goes to [x-1][y-1]. A position past an edge grows the grid to hold it. Past both
     * edges it becomes exactly x by y; otherwise rows or columns are added up to x or y. From 1 by 4,
     * (3, 1) gives 3 by 4 and stores at [2][0].
     */
    public void addElement(Object element , int x , int y){
        
        // Both flags true means the position is the current bottom-right cell, stored without
        // growth.
        boolean xFlag = x == twoDimArray.length ? true : false;
        boolean yFlag =  y == twoDimArray[0].length ? true : false;

        if(xFlag & yFlag){
            twoDimArray[x-1][y-1] = element;
        } else if(x > twoDimArray.length || y > twoDimArray[0].length){
            if((x > twoDimArray.length) && (y > twoDimArray[0].length)){
                reDimension(x , y);
            }else if((x > twoDimArray.length)){
                while(x > twoDimArray.length) incrementRowDim();
            } else if((y > twoDimArray[0].length)){
                while(y > twoDimArray[0].length) incrementColDim( );
            }
            // In every branch an x or y below one gives a negative index and throws
            // ArrayIndexOutOfBoundsException.
            twoDimArray[x-1][y-1] = element;
        } else {
            // a cell inside the current bounds is stored as it is
            twoDimArray[x-1][y-1] = element;
        }
    }
    
    
    public void reDimension(int x , int y){
        Object[][] yArray;
        
        // Does nothing unless both values are at least the current sizes, so it never shrinks the
        // grid.
        if((x >= twoDimArray.length) && (y >= twoDimArray[0].length)){
            yArray = new Object[x][y];
            twoDimArray = reDimArray(twoDimArray , yArray);
        }
    
    }
    
    public void incrementColDim(){
        Object[][] yArray ;
        // Increment the column dimension only.
        yArray = new Object[twoDimArray.length][twoDimArray[0].length+1];
        twoDimArray = reDimArray(twoDimArray , yArray);
    }
    
    public void incrementRowDim(){
        Object[][] yArray ;
        // Increment the row dimension only.
        yArray = new Object[twoDimArray.length+1][twoDimArray[0].length];
        twoDimArray = reDimArray(twoDimArray , yArray);
    }
    
    /**
     * Only yArray's sizes are used. xArray must fit within them and yArray needs at least one row,
     * or the copy throws.
     */
    public Object[][] reDimArray(Object[][] xArray , Object[][] yArray){
        Object[][] array = new Object[yArray.length][yArray[0].length];
        for(int i = 0 ; i <= xArray.length - 1 ; i++){
            for(int j = 0 ; j <= xArray[0].length - 1 ; j++){
                array[i][j] = xArray[i][j];
            }
        }
        return array ;
    }

    public Object[][] getTwoDimArray() {
        return twoDimArray;
    }

    /**
     * Other methods read row 0's length for every row, so a replacement needs at least one row and
     * rows of equal length.
     */
    public void setTwoDimArray(Object[][] twoDimArray) {
        this.twoDimArray = twoDimArray;
    }
}

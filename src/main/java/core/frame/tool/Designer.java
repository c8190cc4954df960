/*
 * Draws text through an MIDP Graphics in two ways: one substring drawn at a point, or a block that
 * wraps the text to a pixel width, trims each line's end, aligns it and stacks lines one font
 * height apart until the text or the box height runs out. The wrapping method draws each line by
 * calling the single-run method, so font and colour are set again for every line. widthString
 * measures a run of text word by word against a part width.
 */
package core.frame.tool;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Designer{
    /**
     * Codes for marginType in the wrapping drawString; any other value draws nothing for a line
     * but y still moves down.
     */
    public static final byte MARGIN_LEFT=0;
	public static final byte MARGIN_CENTER=1;
	public static final byte MARGIN_RIGHT=2;
    
	/**
	 * Anchor 0 is treated by MIDP as top-left at (x,y). A negative of is raised to 0 and the count
	 * is cut to what remains, so of=2, lenght=10 on a 5-character string draws 3 characters.
	 */
	public static void drawString(Graphics graphics,String str,int of,int lenght,int color,Font font,int x,int y){
        graphics.setFont(font);
        graphics.setColor(color);
        of=Math.max(of,0);
        lenght=Math.min(lenght,str.length()-of);
        graphics.drawSubstring(str,of,lenght,x,y,0);
    }
    
public static void drawString( 
        Graphics graphics ,
		String str,
		int of,
		int lenght,
		byte marginType ,
		boolean splitWord,
		boolean splitExcessSpace,
        int color,
        Font font,
		int x,
		int y,
		int width,
		int height
		){
        // Last y at which a whole line still fits: with y=0, height=40 and a 12-pixel font it is
        // 28, so lines go at 0, 12 and 24.
        int maxHeight=y+height-font.getHeight();
        int startIndex=of,lastIndex=of,nextIndex=of;
        int lineWidth=0,length=0,nextLineWidth=0;

        // From here on lenght is the end index, of plus the count, cut to the string end.
        lenght=Math.min(str.length(),of+lenght);
        while(y<=maxHeight 
                && nextIndex<lenght
                ){
            lineWidth=0;
            // Without word splitting the start is fixed at the line's first word, so leading
            // spaces add to lineWidth but are not drawn.
            if(!splitWord)
                startIndex=-1;
            else startIndex=nextIndex;
            // collect the characters that fit on the current line
            lineScan:
            while(nextIndex<lenght){
                if(str.charAt(nextIndex)=='\n'){
                    nextIndex+=1;
                    break;
                }else
                switch(str.charAt(nextIndex)){
                    case ' ':
                        if((lineWidth+ 
                                    font.charWidth(str.charAt(nextIndex)))
                                >width)
                            break lineScan;
                        else{
                            lineWidth+=font.charWidth(
                                    str.charAt(nextIndex));
                            nextIndex++;
                        }
                        break;
                    default:
                        if(splitWord){
                            if((lineWidth+ 
                                    font.charWidth(str.charAt(nextIndex)))
                                >width)
                                break lineScan;
                            lineWidth+=font.charWidth(str.charAt(nextIndex));
                            nextIndex++;
                        }else{
                            if(startIndex==-1)
                                startIndex=nextIndex;

                            length=0;
                            nextLineWidth=0;
                            // Measures the whole next word; if it does not fit beside what is
                            // already on the line, nextIndex moves back by its length so the word
                            // starts the next line.
                            while( nextIndex<lenght &&
								str.charAt(nextIndex)!='\n' &&
								str.charAt(nextIndex)!=' '){
                                nextLineWidth+= 
                                    font.charWidth(str.charAt(nextIndex));
                                length++;
                                nextIndex++;
                            }
                            if((lineWidth+nextLineWidth)<=width)
                                lineWidth+=nextLineWidth;
                            else{
                                nextIndex-=length;
                                break lineScan;
                            }
                        }
                }
            }
            // A line that took no width, such as a bare newline, only moves y down one line
            // height.
            if(lineWidth==0){
                y+=font.getHeight();
                continue;
            }
            // Reached when no word was found, as with a line of spaces when words are not split;
            // the previous line's end becomes the start.
            if(startIndex==-1)
                startIndex=lastIndex;
            lastIndex=nextIndex-1;
            // For the characters a, b, space, newline, lastIndex starts on the newline, steps back
            // to the space, then with splitExcessSpace to b, which is not a newline, so 'ab' is
            // drawn.
            while(lastIndex>startIndex){
                if(splitExcessSpace && str.charAt(lastIndex)==' ')
                    lastIndex--;
                if(str.charAt(lastIndex)!='\n')
                    break;
                else
                    lastIndex--;
            }
            // Offsets use lineWidth, which still counts trimmed spaces: with width 100 and
            // lineWidth 60, right alignment starts at x+40 and centre at x+20.
            switch(marginType){
                case MARGIN_LEFT://left margin
                    drawString(graphics ,
					str,startIndex,lastIndex-startIndex+1,
                    color,font,x,y);
                    break;
                case MARGIN_RIGHT://right margin
                    drawString( graphics ,
					str,startIndex,lastIndex-startIndex+1,
                    color,font,x+width-lineWidth,y);
                    break;
                case MARGIN_CENTER://Center margin
                    drawString( graphics ,
					str,startIndex,lastIndex-startIndex+1,
                    color,font,x+(width-lineWidth)/2,y);
            }

            y+=font.getHeight();
        }
    }

	/**
	 * Adds each space's width as it comes and each word as a whole, checking the word against
	 * partWidth by the running total.
	 */
	public int widthString(String str,int offset,int length,Font font,int partWidth){
		int lenght,increase,i;
		int width=0,nextLineWidth=0;
		lenght=Math.min(str.length(),offset+length);
		for(i=offset;i<lenght;){
			if(str.charAt(i)==' '){
				width+=font.charWidth(' ');
				i++;
				continue;
			}
			increase=0;
			nextLineWidth=0;
			while(i<lenght && str.charAt(i)!=' '){
				nextLineWidth+=font.charWidth(str.charAt(i));
				// With 5-pixel letters, 3-pixel spaces, partWidth 10 and nothing measured yet,
				// 'abc' totals 15, over 10, so 15+9=24 is added.
				increase+=font.charWidth(' ');
				i++;
			}
			// a word that does not fit also adds one space width per character
			if((width+nextLineWidth)<=partWidth)
				width+=nextLineWidth;
			else
				width+=increase+nextLineWidth;
		}
		return width;
	}
}

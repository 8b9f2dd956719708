package ibm.nways.analysis.dpEngine;

import ibm.nways.jdm.common.Counter;
import ibm.nways.jdm.common.Counter64;
import ibm.nways.jdm.common.Gauge;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class Expression
{
	private Expr exprTree ;
	private char characters[] ; // the complete expression string
	private int currentPos ;
	private Expr expression ;
	public String defaultIndex ;

	private OiList oiList ;

	// -- Constants --
	private static final int OI = 0;
	private static final int OPERATOR = 1;

	public Expression(String expressionString, OiList oiList, Hashtable attributeHash)
		throws NeedInsertException, IllegalInsertException, InvalidExpressionException {
		initialize(expressionString, oiList, attributeHash) ;
	}

	public Expression(String expressionString, Hashtable attributeHash)
		throws NeedInsertException, IllegalInsertException, InvalidExpressionException {
		initialize(expressionString, null, attributeHash) ;
	}

	/**
	 * Recursive-descent parser over characters starting at currentPos. Token types: 0 invalid, 1
	 * OI, 2 operator, 3 number, 4 comma or end, 5 '(', 6 ')', 7 built-in, 8 '?', 9 if, 10 then, 11
	 * else or ':', 12 bracket insert. Returns null on any parse failure.
	 */
	private Expr buildTree(Hashtable attributeHash)
		throws NeedInsertException , IllegalInsertException, InvalidExpressionException
	{
		Expr operand = null ;
		Token curToken,closeParenToken ;

		curToken = getToken(attributeHash);

		if (curToken == null) {
			return null;
		}

		if (curToken.type == 0) { // invalid token
			return null;
		}

		if (curToken.type == 4) { // comma or end of input
			return null;
		}

		// first process the left hand side of the expression
		if (curToken.type == 5) {

			// open paren
			operand = buildTree(attributeHash);
			if (operand == null) {
				return null ;
			}

			// Marked so that the precedence rotation below never reaches inside the parentheses.
			operand.parenthesized = true;

		} 

		// if conditional return conditional expression oject
		if (curToken.type == 9) {
			// For "if c then x else y", each part is parsed by its own recursion. The then, else
			// and ':' tokens end the previous subtree at the terminator branch below. expr1 and
			// expr2 are passed on even if null.
			Expr condition = buildTree(attributeHash);
			if (condition == null) {
				DpInterfaceImpl.LogMessage("Expression:If condition is null");
				return null ;
			}
			Expr expr1 = buildTree(attributeHash);
			Expr expr2 = buildTree(attributeHash) ;
			return new IfThenElse(condition, expr1, expr2) ;
		}
			

		// if built in function, build a leaf expression (which means recurse back up the stack 
		// so that we treat it as an operand in some mathamatical expression (like (cpu + sysUpTime())

		if (curToken.type == 7) {
			Token nextTok = getToken(attributeHash) ;
			if (nextTok.type == 5) {	// argument in parentheses
				nextTok = getToken(attributeHash) ;
				if (getToken(attributeHash, true).type != 6) {
					return null ;
				}
			}
			// Only the first letter of the word is examined here and in getToken. Any word
			// starting with 'c' is taken as constant(), and the letter ('r' or 'd') is handed to
			// UnaryOperator as the operator.
			if (characters[curToken.begin] == 'c') {	// constant() built-in
				operand = makeOperand(nextTok, true);		// mark this one as a constant
			} else {	
				Expr op = makeOperand(nextTok);		// rate() or delta()
				operand = new UnaryOperator(characters[curToken.begin], op) ;
			}
			nextTok = null ;
		} 

		// Past this check, either operand is set or curToken is an OI or a number.
		if ((curToken.type != 1) && (curToken.type != 3) && operand == null) {
			if (curToken.type== 6) {
				DpInterfaceImpl.LogMessage("CLOSE PAREN??? HERE?????");
				return null ;
			} else {
				DpInterfaceImpl.LogMessage(new StringBuffer("Expression:Invalid token encountered").append(curToken.toString()).toString());
				return null ;
			}
		}
		// getToken() will return either an operator(>,+, etc) or a close-paren
		closeParenToken = getToken(attributeHash,true);    		
		//
		// if we have a operator, then the next thing should be 
	/* 	operand 	       that's binary 
			operator operand   that's operator
			? exp : exp        that's if expression
		*/

		if (closeParenToken.type == 2) {
			if (operand==null) {
				operand = makeOperand(curToken);  // option 1, binary op
			}  
			// The right-hand side is parsed first, so "a * b + c" arrives here as a with
			// followingExpr = (b + c).
			Expr followingExpr = buildTree(attributeHash); 
			if (followingExpr == null) {
				return null ;
			}
		
			// if followingExpr has a lower priority than this operator, we should 
			// restructure the expression so that this operator has the other following operator 
			// as its right hand operad ( for correct operator precidence)
			if ( (!followingExpr.parenthesized) && (followingExpr  instanceof Operator)
				&& ((Operator)followingExpr).lowerPriority(characters[closeParenToken.begin])) {

				// Rotation: when the operator after the right operand binds more loosely, this
				// operator takes over that operand. "a * b + c" becomes (a * b) + c. Only operand1
				// of followingExpr is rewritten, so the rotation goes one level deep.
				Operator newOp = new Operator(characters, closeParenToken.begin, closeParenToken.length,operand, 
						                      ((Operator)followingExpr).operand1) ;
				((Operator)followingExpr).operand1 = newOp ;
				return (followingExpr) ;  

			} else if (followingExpr instanceof IfThenElse ) { // change the condition only
				// For "a > b ? x : y", followingExpr is IfThenElse(b, x, y). The comparison is
				// folded into its condition to give IfThenElse(a > b, x, y).
				Operator newOp = new Operator(characters, closeParenToken.begin, closeParenToken.length,operand, 
						                      ((IfThenElse)followingExpr).condition) ;
				((IfThenElse)followingExpr).condition = newOp ;
				return (followingExpr) ;  
			} else {
				return(  new Operator(characters, closeParenToken.begin, closeParenToken.length,operand, followingExpr)); 

			}  
			
		//
		// if we find the if-then-else sign and its follows, build if-then-else
		// expression starting from this point on
		//
		} else if(closeParenToken.type == 8) {
			// "cond ? x : y" form: the operand already read is the condition.
			if (operand==null)
				operand = makeOperand(curToken) ;
			Expr expr1 =  buildTree(attributeHash);
			Expr expr2 = buildTree(attributeHash);
			return new IfThenElse(operand, expr1, expr2) ;

		// this is the comma, close parenthesis, then or else case.  
		} else if (closeParenToken.type == 4 ||
			closeParenToken.type == 6 ||
			closeParenToken.type == 11 ||
			closeParenToken.type == 10){
			// then we've run out of operators, just return operand
			if (operand==null) {
				// A comma, ')', then, else or ':' ends this subtree. The terminator is consumed
				// and not handed back.
				operand = makeOperand(curToken);
			}
			return operand ;
		} else {
			DpInterfaceImpl.LogMessage("invalid token sequence in expression");
			return null;
		}
	}

	/**
	 * Float form of the result. NEGATIVE_INFINITY stands for no value: a null expression, null
	 * operands, a null result or an unrecognised result type.
	 */
	public float calculate(Object []  currentOpers, Object [] oldOpers, 
		long elapsedTime, long oldElapsedTime) {

		float value ;

		if (DpInterfaceImpl.trace && expression != null && currentOpers != null) {
			DpInterfaceImpl.LogMessage(new StringBuffer("Expression: evaluating expr:").append(expression.toString()).toString());
			for (int i = 0 ; i < currentOpers.length ; i++) {
				DpInterfaceImpl.LogMessage(new StringBuffer("Expression: value#").append(i).append(", val=").append(currentOpers[i]).
					append(", oldVal=").append(oldOpers[i]).toString());
			}				
		}

		if (expression == null) {
			DpInterfaceImpl.LogMessage("Expression:calculate() called for null Expression");
			value = Float.NEGATIVE_INFINITY ;
		} else if (currentOpers == null){
			value = Float.NEGATIVE_INFINITY ;
		} else {
			Serializable result = expression.Evaluate(currentOpers, oldOpers, elapsedTime, oldElapsedTime) ;
			if (result == null) {
				value = Float.NEGATIVE_INFINITY ;
			} else if (result instanceof Float) {
				value = ((Float)result).floatValue() ;
			} else if (result instanceof Counter) {
				value = ((Counter)result).value ;
			} else if (result instanceof Gauge) {
				value = ((Gauge)result).value ;
			} else if (result instanceof Integer) {
				value = ((Integer)result).floatValue() ;
			} else if (result instanceof Counter64) {
				// float keeps 24 bits of mantissa, so Counter64 values above 16777216 may be
				// rounded.
				value = (float)((Counter64)result).value ;
			} else {
				value = Float.NEGATIVE_INFINITY ;
			}	
		}

		// shouldn't have infinities or NaNs ever!!
		if (DpInterfaceImpl.trace_expression) {
			if (value == Float.POSITIVE_INFINITY ) {
				DpInterfaceImpl.LogMessage(new StringBuffer("++++ INFINITE VALUE\n  ").append(expression.toString()).toString()) ;
				for (int i = 0 ; i < currentOpers.length ; i++) {
					DpInterfaceImpl.LogMessage(new StringBuffer("Expression: value#").append(i).append(", val=").append(currentOpers[i]).
						append(", oldVal=").append(oldOpers[i]).toString());
				}				
			}
			if (Float.isNaN(value)) {
				DpInterfaceImpl.LogMessage(new StringBuffer("---- NaN VALUE\n  ").append(expression.toString()).toString()) ;
				for (int i = 0 ; i < currentOpers.length ; i++) {
					DpInterfaceImpl.LogMessage(new StringBuffer("Expression: value#").append(i).append(", val=").append(currentOpers[i]).
						append(", oldVal=").append(oldOpers[i]).toString());
				}				
				return(value) ;
			}

		}
		return value;
	}

	/** return the Serializable value (could be Float, Counter, Guage, etc) */
	public Serializable evaluate(Object []  currentOpers, Object [] oldOpers, 
		long elapsedTime, long oldElapsedTime)
	{
		if (DpInterfaceImpl.trace && expression != null) {
			DpInterfaceImpl.LogMessage(new StringBuffer("evaluating expr:").append(expression.toString()).toString());
			for (int i = 0 ; i < currentOpers.length ; i++) {
				DpInterfaceImpl.LogMessage(new StringBuffer("Expression: value#").append(i).append(", val=").append(currentOpers[i]).
					append(", oldVal=").append(oldOpers[i]).toString());
			}				
		}

		if (expression == null) {
			DpInterfaceImpl.LogMessage("Expression:evaluate() called with null expression");
			return(null) ;
		} else if (currentOpers == null) {
			return (null);
		} else {
			Serializable o = expression.Evaluate(currentOpers, oldOpers, elapsedTime, oldElapsedTime) ;
			return(o) ;
		}
	}

	private Token getToken(Hashtable attributeHash)
	throws NeedInsertException, IllegalInsertException, InvalidExpressionException
	{
		return getToken(attributeHash, false);
	}

	/**
	 * operatorOk decides whether '-' is an operator or the sign of a number. Running past the end
	 * of characters raises ArrayIndexOutOfBoundsException, which the catch below treats as the end
	 * of the token.
	 */
	private Token getToken(Hashtable attributeHash, boolean operatorOk)
	throws NeedInsertException, IllegalInsertException, InvalidExpressionException
	{
		boolean fpNum=false;
		int decimals=0;
		Token returnToken = new Token();


		try{
			// find next non white space character
			while (((characters[currentPos] ==' ') || (characters[currentPos] == '\t') || (characters[currentPos] == '\n'))
				&& (currentPos < characters.length)) {
				currentPos++ ;
			}

			switch (characters[currentPos]) {
				case '(':  // open parentheses
					returnToken.type = 5 ;
					currentPos++;
					return returnToken;

				case ')':
					returnToken.type = 6;
					currentPos++ ;
					return returnToken;

				case '-':
					if (operatorOk) {
						returnToken.length = 1;
						returnToken.begin= currentPos ;
						returnToken.type = 2 ;
						currentPos++ ;
						return returnToken;
					} else {
						// negative number
						fpNum = true ;
						currentPos++ ;
					}
					/* fall thru to digit */
				case '0':
				case '1':
				case '2':
				case '3':
				case '4':
				case '5':
				case '6':
				case '7':
				case '8':
				case '9':
					returnToken.begin = currentPos ;
					returnToken.type = 3 ;	// number
					while ((characters[currentPos] >= '0') && (characters[currentPos] <= '9')) {
						currentPos++;
					}

					if ((characters[currentPos] == '.')) {
						returnToken.type = 1 ;	// OI
						while ((characters[currentPos] >= '0' && characters[currentPos] <= '9') || (characters[currentPos] == '.')) {
							if (characters[currentPos] == '.') {
								decimals++;
							}
							currentPos++ ;
						}

						if (decimals==1) {
							returnToken.type = 3 ;
						} else if (returnToken.type==1 && characters[currentPos]=='*' && characters[currentPos-1]=='.') {
							currentPos++;
						} else if (returnToken.type==1 && characters[currentPos]=='$' && characters[currentPos-1]=='.') {
							currentPos++;
							while(Character.isDigit(characters[currentPos])) {
								currentPos++;
							}
						} else if (returnToken.type==1 && characters[currentPos]=='[' && characters[currentPos-1]=='.') {
							/****************************************************************
							* Parse an OI followed by bracketed insert variables.
							* Each insert is replaced by its value from attributeHash;
							* an unknown insert turns the rest of the OI into a wildcard.
							*****************************************************************/
							boolean all_digit = true;
							
							// string starts as the text before the first '['. Each known insert
							// appends its value, so "1.2.[insert2]" with insert2 = "12" gives
							// "1.2.12" and defaultIndex "12".
							returnToken.string = new String(characters, returnToken.begin, currentPos-returnToken.begin);
							defaultIndex = new String("");
							while(characters[currentPos] == '[')
							{
								currentPos++;
								int beginIndex = currentPos;
								while((Character.isLetter(characters[currentPos])) || (Character.isDigit(characters[currentPos])))
								{
									currentPos++;
								}
								if (characters[currentPos]==']') {
									// Once one insert is unknown, all_digit is false. Later
									// inserts are then neither looked up nor required, and a null
									// attributeHash raises NeedInsertException only before that
									// point.
									if(all_digit) {
										String insertName = new String(characters, beginIndex, currentPos-beginIndex);
										if (attributeHash!=null) {
											// insertName is used in the Hashtable to find the corr. value
											// and then put that value (of course oids) into the string
											Object insert = attributeHash.get(insertName);
											if (insert!=null) {
												defaultIndex = new String(defaultIndex + insert);
												returnToken.string = new String(returnToken.string + insert);
											}
											else {	// treat insert as a wildcard if not aliased.
												returnToken.string = new String(returnToken.string + ".*");
												all_digit = false;
											}
										} else {
											throw new NeedInsertException(insertName);
										} 
									}
								} else {
									// Insert names may hold only letters and digits. Anything else
									// before ']' makes the token invalid.
									returnToken.type = 0;
								}
								currentPos++;
								if (returnToken.type!=1 || characters[currentPos]!='.') {
									continue;
								}
								if(all_digit)
								{
								  returnToken.string = new String(returnToken.string + ".");
								}
							  defaultIndex = new String(defaultIndex + ".");
							  currentPos++;
							}
							if(characters[currentPos]=='*')
							{
								if(all_digit)
								{
								  returnToken.string = new String(returnToken.string + ".*");
								}
								currentPos++;
							}
							
							// Digits or dots after the inserted part are rejected as a whole with
							// IllegalInsertException.
							if(((characters[currentPos] >= '0') && (characters[currentPos] <= '9')) || ((characters[currentPos] == '.')))
							{
								try
								{
									while ((characters[currentPos] >= '0' && characters[currentPos] <= '9') || (characters[currentPos] == '.'))
									{
										currentPos++ ;
									}
								}
								catch (ArrayIndexOutOfBoundsException e)
								{
									// Character Array index out of bound on last character
								}
								throw new IllegalInsertException(new String(characters, returnToken.begin, currentPos-returnToken.begin));
							}
						}
					}

					if (returnToken.type == 3) {
						if (fpNum) {
							// fpNum includes the leading '-' in the parsed text.
							returnToken.value = new Float(new String(characters, returnToken.begin -1, currentPos - returnToken.begin +1)) ;
						} else {
							returnToken.value = new Float(new String(characters, returnToken.begin, currentPos - returnToken.begin)) ;
						}
						fpNum = false;
					} else {
						// OI length spans the raw source text, including any brackets.
						returnToken.length = currentPos - returnToken.begin ;

					}

					return returnToken;

				case '*':
				case '+':
				case '/':
				case '=':
				case '>':
				case '<':
				case '!':
				case '&':
				case '|':
					 // binary operator
					returnToken.length = 1 ;
					returnToken.begin = currentPos ;
					returnToken.type = 2 ;
					currentPos++ ;
					// Accepts >=, <=, == and !=, and doubles || and &&. A single '=' or '!' stays
					// one character long.
					if ((characters[currentPos-1] == '>') || (characters[currentPos-1] == '<') || 
						(characters[currentPos-1] == '=') || (characters[currentPos-1] == '!') ) {
						// two character compare operator
						if (characters[currentPos] == '=') {
							returnToken.length++ ;
							currentPos++ ;
						}
					} else if ((characters[currentPos-1] == '|') || (characters[currentPos-1] == '&')) {
						if (characters[currentPos] == characters[currentPos-1]) {
							returnToken.length++;
							currentPos++;
						}
					}
					return(returnToken) ;

				case '?':
					returnToken.length = 1 ;
					returnToken.begin = currentPos ;
					returnToken.type = 8  ;
					currentPos++ ;
					return(returnToken) ;

				// ':' shares type 11 with else, so both end the then-branch of a conditional.
				case ':':
					returnToken.length = 1 ;
					returnToken.begin = currentPos ;
					returnToken.type = 11  ;
					currentPos++ ;
					return(returnToken) ;

				case ',':
					returnToken.length = 1;
					returnToken.begin = currentPos ;
					returnToken.type = 4;
					currentPos++ ;
					return returnToken;

				// Standalone insert with a letters-only name. string is null if the name is not in
				// attributeHash, and NeedInsertException is raised if there is no hash.
				case '[':
					returnToken.type = 12;
					currentPos++ ;
					returnToken.begin= currentPos ;
					while ((Character.isLetter(characters[currentPos]))) {
						currentPos++;
					}
					if (characters[currentPos] == ']') {
						String insertName = new String(characters, returnToken.begin, currentPos - returnToken.begin) ;
						if (attributeHash!=null) {
							// insertName is used in the Hashtable to find the corr. value
							// and then put that value (of course oids) into the string
							returnToken.string = (String) attributeHash.get(insertName);
							currentPos++;
						} else {
							throw new NeedInsertException(insertName);
						}
	
					} else {
						returnToken.type= 0;
					}
					break ;

				// Words are classified by their first letter alone. A word starting with any other
				// letter makes the whole expression invalid.
				default:
					if(Character.isLetter(characters[currentPos])) {
						returnToken.begin = currentPos ;
						while (Character.isLetter(characters[currentPos]))
							currentPos++ ;
						returnToken.length = currentPos - returnToken.begin ;
						switch (characters[returnToken.begin]) {
							case 'r':	// rate
							case 'd':	// delta
							case 'c':	// const 
								returnToken.type = 7 ;
								break ;
							case 't':	// then keyword
								returnToken.type = 10 ;
								break ;
							case 'e':	// else keyword
								returnToken.type = 11 ;
								break ;
							case 'i':   // if keyword
								returnToken.type = 9 ;
								break ;
							default:
								DpInterfaceImpl.LogMessage(new StringBuffer("encountered invalid word in expression : ").
									append(new String(characters,returnToken.begin, returnToken.length)).toString()) ;
								throw new InvalidExpressionException(new String(characters)) ;
					} break ;
				} 
				// Reached only for a character no case accepts.
				DpInterfaceImpl.LogMessage(new StringBuffer("encountered invalid character in expression : ").
				append(characters[currentPos]).toString()) ;
				throw new InvalidExpressionException(new String(characters)) ;
			}

			return(returnToken) ;

		} catch(ArrayIndexOutOfBoundsException e) {
			// Character Array index out of bound on last character 
			if (returnToken.type == 1 && decimals==1)
				returnToken.type = 3;
			if (returnToken.type == 1)
				returnToken.length = currentPos - returnToken.begin;
			else if (returnToken.type == 3) {
				if (fpNum) {
					returnToken.value = new Float(new String(characters, returnToken.begin -1, currentPos - returnToken.begin +1)) ;
				} else {
					returnToken.value = new Float(new String(characters, returnToken.begin, currentPos - returnToken.begin)) ;
				}
				fpNum = false ;

			} else {
				// end of input
				returnToken.type = 4;
				return(returnToken) ;
			}
		}
		return(returnToken) ;
	}

	/**
	 * Order matters: the tokenizer must be set before buildTree. characters is cleared only after
	 * parsing because makeOperand passes it to operands during the parse.
	 */
	private void initialize(String expressionString, OiList oiList, Hashtable attributeHash)
	throws NeedInsertException, IllegalInsertException, InvalidExpressionException {

		int i, j ;

		// if the caller did not supply an OiList build one
		if (oiList == null) {
			// A supplied OiList is shared, so OIs from several expressions accumulate in one list.
			this.oiList = new OiList(expressionString) ;
		} else {
		    this.oiList = oiList ;
		}

		// initiate the tokenizer for this expression.
		
		// NOTE: THIS PART WILL NEED TO BE MADE THREAD SAFE IF WE EVER PARALLELIZE THE DPE SOMEHOW
		initializeTokenizer(expressionString) ;

		// parse the expression, using attributeHash to resolve attributes if necessary
		expression = buildTree(attributeHash);

		// no longer needed
		characters = null;

		if (DpInterfaceImpl.trace_expression) {
			DpInterfaceImpl.LogMessage(new StringBuffer("Creating new expression. String : ").append(expressionString).toString());
			printTree();
		}
	}

	/** initialize the tokenizer (the C code way) */
	private void initializeTokenizer(String expressionString) {
		characters = expressionString.toCharArray();
		currentPos = 0 ;
	}

	/** quick syntax check of the comma separated expressions given as the first argument */

	public static void main(String args[]) {

		// args[0] is a comma-separated list of expressions, each parsed against one shared OiList.
		if (args.length == 0) return ;

		Serializable prevValues[] = new Counter[5];
		Serializable nextValues[] = new Counter[5];
		prevValues[0] = new Counter((long)10);
		prevValues[1] = new Counter((long)20);
		prevValues[2] = new Counter((long)30);
		prevValues[3] = new Counter((long)40);
		prevValues[4] = new Counter((long)50);
		nextValues[0] = new Counter((long)5);
		nextValues[1] = new Counter((long)15);
		nextValues[2] = new Counter((long)25);
		nextValues[3] = new Counter((long)35);
		nextValues[4] = new Counter((long)45);

		// inserts available to the expressions:
		//
		// an insert called "insert1" == 1.2.3,
		// an insert called "insert2" == 12,
		// an insert called "insert3" == 203.0.113.98
		Hashtable h = new Hashtable();
		h.put("insert1", "1.2.3");
		h.put("insert2", "12");
		h.put("insert3", "203.0.113.98");

		// create an OiList just as the Dpe would
		StringTokenizer st = new StringTokenizer(args[0],",");
		OiList oiList = new OiList(args[0]);
		while (st.hasMoreTokens()) {
			try {
				Expression e = new Expression(st.nextToken(), oiList, h);

				System.out.println(new StringBuffer("Expr String:").append(args[0]).append("\n").toString()) ;
				e.printTree() ;
				System.out.println(new StringBuffer("the value is: ").append(e.evaluate(prevValues, nextValues, (long)3000, (long) 1000)).toString());
				
				// display the oiList and look at wildcarding 
				for (int i=0; i<e.oiList.getOIcount();i++)
					System.out.println(e.oiList.elementAt(i));
				e.oiList.setWildcardVsScalar();
				System.out.println(new StringBuffer("scalar count=").append(e.oiList.getScalarOIcount()).append(", wildcards=").append(e.oiList.getWildcardOIcount()).toString());
				
			} catch (Exception ec) { ec.printStackTrace() ; } 
		}
	}

	private Expr makeOperand(Token currentToken) {
		return makeOperand(currentToken, false);
	}
	
	/**
	 * Method makeOperand.
	 * @param currentToken Token to create operand from
	 * @param constant true if this operand should be viewed as a constant
	 * @return Expr
	 */
	private Expr makeOperand(Token currentToken, boolean constant) {
		Expr retExpr;
		if(constant) {
			// constant() keeps the token's source text together with its value.
			retExpr = new ConstOperand(characters, currentToken);
		} else if (currentToken.type == 1) {
			// OIs are registered in oiList, and the operand keeps the index returned by addOI.
			retExpr = new Operand(characters, currentToken.begin, currentToken.length, oiList.addOI(currentToken, characters), oiList) ;
		} else {
			retExpr = new ConstOperand(currentToken.value);
		}
		return retExpr;
	}
	
	public void printTree() {
		System.out.println(expression) ;
	}
	public String toString() {
		return (expression.toString()) ;
	}

}

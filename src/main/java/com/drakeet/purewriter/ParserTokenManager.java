/*
 * Turns characters from a CharStream into tokens and parses those tokens into a Node that
 * evaluates to a number of seconds. getNextToken skips leading whitespace, tries single-character
 * and keyword tokens through a chain of string-literal DFA methods, and hands all other or longer
 * input to the NFA in jjMoveNfa_0, which keeps the longest match in jjmatchedKind and
 * jjmatchedPos. Characters read past the match are pushed back with input.backup, and fillToken
 * turns the match into an Item. setInput must run before parse, because the parser reads the
 * current token from the token field that setInput fills and each parsing step advances.
 */
package com.drakeet.purewriter;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Lexer and parser share one instance, and the lexer fields carry the current character and match
 * state between calls, so an instance serves one input at a time and reInit prepares it for
 * another.
 */
public class ParserTokenManager implements TokenManager {

    /**
     * Called when the literal DFA stops after position i with candidate keyword set l, where bit k
     * stands for kind k (1024 is kind 10). Returns the NFA state from which the text read so far
     * can continue as another token, or -1 when none can. Where the prefix can also continue as
     * kind 14, it records kind 14 ending at position i, so a broken-off keyword prefix still
     * lexes.
     */
    private final int jjStopStringLiteralDfa_0(int i, long l) {
        switch (i) {
            case 0:
                // At position 0, bits 16, 17 and 19 are the plus, minus and dot kinds from
                // tokenImage; they resume in NFA states 6 and 2 without recording a kind here.
                if ((l & 0x30000L) != 0L) {
                    return 6;
                }
                if ((l & 0x800L) != 0L) {
                    jjmatchedKind = 14;
                    return 13;
                }
                if ((l & 0x1400L) != 0L) {
                    jjmatchedKind = 14;
                    return 11;
                }
                if ((l & 0x80000L) != 0L) {
                    return 2;
                }
                return -1;
            // From positions 1 to 7, any remaining keyword candidate makes the prefix kind 14
            // ending at that position, resuming in NFA state 11.
            case 1:
                if ((l & 0x1c00L) != 0L) {
                    jjmatchedKind = 14;
                    jjmatchedPos = 1;
                    return 11;
                }
                return -1;
            case 2:
                if ((l & 0x1c00L) != 0L) {
                    jjmatchedKind = 14;
                    jjmatchedPos = 2;
                    return 11;
                }
                return -1;
            case 3:
                if ((l & 0x1c00L) != 0L) {
                    jjmatchedKind = 14;
                    jjmatchedPos = 3;
                    return 11;
                }
                return -1;
            case 4:
                if ((l & 0x1c00L) != 0L) {
                    jjmatchedKind = 14;
                    jjmatchedPos = 4;
                    return 11;
                }
                return -1;
            case 5:
                if ((l & 0x1c00L) != 0L) {
                    jjmatchedKind = 14;
                    jjmatchedPos = 5;
                    return 11;
                }
                return -1;
            case 6:
                if ((l & 0x1c00L) != 0L) {
                    jjmatchedKind = 14;
                    jjmatchedPos = 6;
                    return 11;
                }
                return -1;
            case 7:
                if ((l & 0x1c00L) != 0L) {
                    jjmatchedKind = 14;
                    jjmatchedPos = 7;
                    return 11;
                }
                return -1;
            case 8:
                if ((l & 0x800L) != 0L) {
                    return 11;
                }
                if ((l & 0x1400L) != 0L) {
                    jjmatchedKind = 14;
                    jjmatchedPos = 8;
                    return 11;
                }
                return -1;
            case 9:
                if ((l & 0x1000L) != 0L) {
                    jjmatchedKind = 14;
                    jjmatchedPos = 9;
                    return 11;
                }
                if ((l & 0x400L) != 0L) {
                    return 11;
                }
                return -1;
            case 10:
                if ((l & 0x1000L) != 0L) {
                    jjmatchedKind = 14;
                    jjmatchedPos = 10;
                    return 11;
                }
                return -1;
            case 11:
                if ((l & 0x1000L) != 0L) {
                    jjmatchedKind = 14;
                    jjmatchedPos = 11;
                    return 11;
                }
                return -1;
            default:
                return -1;
        }
    }

    /**
     * Falls back from the literal DFA to the NFA: position i is the last character consumed, and
     * the NFA resumes at i+1 on the character already in curChar. Example: for ih, the h rules out
     * kind 10, so jjStopStringLiteralDfa_0(0, 1024) records kind 14 at position 0 and returns
     * state 11, where the NFA takes the h next.
     */
    private final int jjStartNfa_0(int i, long l) {
        return jjMoveNfa_0(jjStopStringLiteralDfa_0(i, l), i+1);
    }

    /**
     * Ends a token that no longer match can extend: records kind as ending at position j and
     * returns j+1 characters read, without reading ahead.
     */
    private int jjStopAtPos(int j, int kind) {
        this.jjmatchedKind = kind;
        this.jjmatchedPos = j;
        return j + 1;
    }

    /**
     * Dispatches on a token's first character. Characters that only stand alone stop at once;
     * plus, minus and dot record their kind but continue in the NFA, whose states 6 and 2 can go
     * on to kind 9. The three keyword initials start the literal DFA with the bit of their one
     * candidate kind, and any other character goes straight to the NFA from state 0.
     */
    private int jjMoveStringLiteralDfa0_0() {
        switch (curChar) {
            case 40:
                return jjStopAtPos(0, 20);
            case 41:
                return jjStopAtPos(0, 21);
            case 43:
                return jjStartNfaWithStates_0(0, 16, 6);
            case 45:
                return jjStartNfaWithStates_0(0, 17, 6);
            case 46:
                return jjStartNfaWithStates_0(0, 19, 2);
            case 58:
                return jjStopAtPos(0, 18);
            case 59:
                return jjStopAtPos(0, 15);
            case 105:
                return jjMoveStringLiteralDfa1_0(1024L);
            case 109:
                return jjMoveStringLiteralDfa1_0(2048L);
            case 119:
                return jjMoveStringLiteralDfa1_0(4096L);
            default:
                return jjMoveNfa_0(0, 0);
        }
    }

    /**
     * Each jjMoveStringLiteralDfaN_0 reads one more character and narrows the keyword bitset. Its
     * return value is the count of characters read, which getNextToken compares with jjmatchedPos
     * to push back extra input. If input ends here, whatever the one-character prefix matches is
     * recorded and 1 is returned.
     */
    private int jjMoveStringLiteralDfa1_0(long l) {
        try {
            curChar = input.readChar();
        } catch (IOException e) {
            jjStopStringLiteralDfa_0(0, l);
            return 1;
        }
        switch (curChar) {
                case 104:
                    return jjMoveStringLiteralDfa2_0(l, 4096L);
                case 110:
                    return jjMoveStringLiteralDfa2_0(l, 1024L);
                case 111:
                    return jjMoveStringLiteralDfa2_0(l, 2048L);
                default:
                    return jjStartNfa_0(0, l);
        }
    }

    /**
     * old0 is the set that survived the previous character and l the keywords this character
     * continues. An empty intersection means the text has left every candidate, so the NFA takes
     * over from position 0 with the old set.
     */
    private int jjMoveStringLiteralDfa2_0(long old0, long l) {
        long l1;
        if ((l1 = l & old0) == 0L) {
            return jjStartNfa_0(0, old0);
        }
        // End of input after two characters: the prefix's match, if any, is recorded and 2
        // characters are reported read.
        try {
            curChar = input.readChar();
        } catch (IOException e) {
            jjStopStringLiteralDfa_0(1, l1);
            return 2;
        }
        switch (curChar) {
                case 100:
                    return jjMoveStringLiteralDfa3_0(l1, 1024L);
                case 101:
                    return jjMoveStringLiteralDfa3_0(l1, 4096L);
                case 117:
                    return jjMoveStringLiteralDfa3_0(l1, 2048L);
                default:
                    return jjStartNfa_0(1, l1);
        }
    }

    private int jjMoveStringLiteralDfa3_0(long old1, long l) {
        long l1;
        if ((l1 = l & old1) == 0L) {
            return jjStartNfa_0(1, old1);
        }
        try {
            curChar = input.readChar();
        } catch (IOException e) {
            jjStopStringLiteralDfa_0(2, l1);
            return 3;
        }
        switch (curChar) {
                case 101:
                    return jjMoveStringLiteralDfa4_0(l1, 1024L);
                case 110:
                    return jjMoveStringLiteralDfa4_0(l1, 4096L);
                case 115:
                    return jjMoveStringLiteralDfa4_0(l1, 2048L);
                default:
                    return jjStartNfa_0(2, l1);
        }
    }

    private int jjMoveStringLiteralDfa4_0(long old2, long l) {
        long l1;
        if ((l1 = l & old2) == 0L) {
            return jjStartNfa_0(2, old2);
        }
        try {
            curChar = input.readChar();
        } catch (IOException e) {
            jjStopStringLiteralDfa_0(3, l1);
            return 4;
        }
        switch (curChar) {
                case 78:
                    return jjMoveStringLiteralDfa5_0(l1, 4096L);
                case 101:
                    return jjMoveStringLiteralDfa5_0(l1, 2048L);
                case 102:
                    return jjMoveStringLiteralDfa5_0(l1, 1024L);
                default:
                    return jjStartNfa_0(3, l1);
        }
    }

    private int jjMoveStringLiteralDfa5_0(long old3, long l) {
        long l1;
        if ((l1 = l & old3) == 0L) {
            return jjStartNfa_0(3, old3);
        }
        try {
            curChar = input.readChar();
        } catch (IOException e) {
            jjStopStringLiteralDfa_0(4, l1);
            return 5;
        }
        switch (curChar) {
                case 105:
                    return jjMoveStringLiteralDfa6_0(l1, 1024L);
                case 111:
                    // 6144 is 4096 plus 2048, so this character continues kind 11 or kind 12, and
                    // the intersection on the next step keeps whichever is still a candidate.
                    return jjMoveStringLiteralDfa6_0(l1, 6144L);
                default:
                    return jjStartNfa_0(4, l1);
        }
    }

    private int jjMoveStringLiteralDfa6_0(long old4, long l) {
        long l1;
        if ((l1 = l & old4) == 0L) {
            return jjStartNfa_0(4, old4);
        }
        try {
            curChar = input.readChar();
        } catch (IOException e) {
            jjStopStringLiteralDfa_0(5, l1);
            return 6;
        }
        switch (curChar) {
                case 110:
                    return jjMoveStringLiteralDfa7_0(l1, 1024L);
                case 116:
                    return jjMoveStringLiteralDfa7_0(l1, 4096L);
                case 118:
                    return jjMoveStringLiteralDfa7_0(l1, 2048L);
                default:
                    return jjStartNfa_0(5, l1);
        }
    }

    private int jjMoveStringLiteralDfa7_0(long old5, long l) {
        long l1;
        if ((l1 = l & old5) == 0L) {
            return jjStartNfa_0(5, old5);
        }
        try {
            curChar = input.readChar();
        } catch (IOException e) {
            jjStopStringLiteralDfa_0(6, l1);
            return 7;
        }
        switch (curChar) {
                case 65:
                    return jjMoveStringLiteralDfa8_0(l1, 4096L);
                case 101:
                    return jjMoveStringLiteralDfa8_0(l1, 2048L);
                case 105:
                    return jjMoveStringLiteralDfa8_0(l1, 1024L);
                default:
                    return jjStartNfa_0(6, l1);
        }
    }

    private int jjMoveStringLiteralDfa8_0(long old6, long l) {
        long l1;
        if ((l1 = l & old6) == 0L) {
            return jjStartNfa_0(6, old6);
        }
        try {
            curChar = input.readChar();
        } catch (IOException e) {
            jjStopStringLiteralDfa_0(7, l1);
            return 8;
        }
        switch (curChar) {
                case 99:
                    return jjMoveStringLiteralDfa9_0(l1, 4096L);
                case 114:
                    // The ninth character completes kind 11 at position 8 only while that kind is
                    // a candidate; the NFA then continues from state 11, so a longer run there
                    // turns the match into kind 14.
                    if ((l1 & 0x800L) != 0L) {
                        return jjStartNfaWithStates_0(8, 11, 11);
                    }
                    break;
                case 116:
                    return jjMoveStringLiteralDfa9_0(l1, 1024L);
            }
            // A character that neither completes nor continues a candidate hands the input to the
            // NFA from position 7.
            return jjStartNfa_0(7, l1);
    }

    private int jjMoveStringLiteralDfa9_0(long old7, long l) {
        long l1;
        if ((l1 = l & old7) == 0L) {
            return jjStartNfa_0(7, old7);
        }
        try {
            curChar = input.readChar();
        } catch (IOException e) {
            jjStopStringLiteralDfa_0(8, l1);
            return 9;
        }
        switch (curChar) {
                case 101:
                    // Example: for indefinite, every character keeps bit 1024 in the set until
                    // this tenth one, which records kind 10 at position 9.
                    if ((l1 & 0x400L) != 0L) {
                        return jjStartNfaWithStates_0(9, 10, 11);
                    }
                    break;
                case 116:
                    return jjMoveStringLiteralDfa10_0(l1, 4096L);
            }
            return jjStartNfa_0(8, l1);
    }

    private int jjMoveStringLiteralDfa10_0(long old8, long l) {
        long l1;
        if ((l1 = l & old8) == 0L) {
            return jjStartNfa_0(8, old8);
        }
        try {
            curChar = input.readChar();
        } catch (IOException e) {
            jjStopStringLiteralDfa_0(9, l1);
            return 10;
        }
        switch (curChar) {
                case 105:
                    return jjMoveStringLiteralDfa11_0(l1, 4096L);
                default:
                    return jjStartNfa_0(9, l1);
        }
    }

    private int jjMoveStringLiteralDfa11_0(long old9, long l) {
        long l1;
        if ((l1 = l & old9) == 0L) {
            return jjStartNfa_0(9, old9);
        }
        try {
            curChar = input.readChar();
        } catch (IOException e) {
            jjStopStringLiteralDfa_0(10, l1);
            return 11;
        }
        switch (curChar) {
                case 118:
                    return jjMoveStringLiteralDfa12_0(l1, 4096L);
                default:
                    return jjStartNfa_0(10, l1);
        }
    }

    private int jjMoveStringLiteralDfa12_0(long old10, long l) {
        long l1;
        if ((l1 = l & old10) == 0L) {
            return jjStartNfa_0(10, old10);
        }
        try {
            curChar = input.readChar();
        } catch (IOException e) {
            jjStopStringLiteralDfa_0(11, l1);
            return 12;
        }
        switch (curChar) {
                case 101:
                    // The thirteenth character completes kind 12, recorded at position 12 before
                    // the NFA tries to extend it.
                    if ((l1 & 0x1000L) != 0L) {
                        return jjStartNfaWithStates_0(12, 12, 11);
                    }
                    break;
            }
            return jjStartNfa_0(11, l1);
    }

    /**
     * Records kind as matched through pos, then reads one more character and lets the NFA from
     * state try to extend the token; any later, longer NFA match overwrites the recorded kind. If
     * input ends first, the recorded match stands and pos+1 characters were read.
     */
    private int jjStartNfaWithStates_0(int pos, int kind, int state) {
        this.jjmatchedKind = kind;
        this.jjmatchedPos = pos;
        try {
            curChar = input.readChar();
        } catch (IOException e) {
            return pos + 1;
        }
        return jjMoveNfa_0(state, pos + 1);
    }

    // Runs the NFA over the input, recording the longest match in jjmatchedKind/jjmatchedPos.
    private int jjMoveNfa_0(int startState, int curPos) {
        // The current states sit in jjstateSet from startsAt up to i and are read from the top
        // down. Successors go in from jjnewStateCnt, which starts at 18, so the first round reads
        // slot 0 and writes into the second half.
        int startsAt = 0;
        jjnewStateCnt = 18;
        int i = 1;
        jjstateSet[0] = startState;
        // kind is the best kind found in this round; 0x7fffffff means none. The kind > x tests
        // keep the smallest kind number, so at equal length a lower-numbered kind wins.
        int kind = 0x7fffffff;
        while (true) {
            // Round numbers stamp states in jjrounds so addState queues each state once per round;
            // before the counter reaches its maximum, reInitRounds resets all stamps.
            if (++jjround == 0x7fffffff) {
                reInitRounds();
            }
            // Characters below 64 test bit curChar of a 64-bit class mask, and characters 64 to
            // 127 test bit curChar minus 64 against a second set of masks.
            if (curChar < 64) {
                long l = 1L << curChar;
                do {
                    switch(jjstateSet[--i]) {
                        case 2:
                            if ((0x3ff000000000000L & l) == 0L) {
                                break;
                            }
                            if (kind > 9) {
                                kind = 9;
                            }
                            jjCheckNAddTwoStates(2, 3);
                            break;
                        case 0:
                            if ((0x3ff000000000000L & l) != 0L) {
                                if (kind > 8) {
                                    kind = 8;
                                }
                                jjCheckNAddStates(0, 4);
                            }
                            else if ((0x280000000000L & l) != 0L) {
                                jjCheckNAddTwoStates(1, 6);
                            }
                            else if (curChar == 46) {
                                addState(2);
                            }
                            break;
                        case 1:
                            if (curChar == 46) {
                                addState(2);
                            }
                            break;
                        case 16:
                            if ((0x3ff000000000000L & l) == 0L) {
                                break;
                            }
                            if (kind > 8) {
                                kind = 8;
                            }
                            jjCheckNAddStates(0, 4);
                            break;
                        case 4:
                            if ((0x280000000000L & l) != 0L) {
                                addState(5);
                            }
                            break;
                        case 13:
                            if ((0x3ff200000000000L & l) != 0L) {
                                if (kind > 14) {
                                    kind = 14;
                                }
                                addState(11);
                            }
                            break;
                        case 17:
                            if ((0x3ff000000000000L & l) == 0L) {
                                break;
                            }
                            if (kind > 8) {
                                kind = 8;
                            }
                            addState(17);
                            break;
                        case 5:
                            if ((0x3ff000000000000L & l) == 0L) {
                                break;
                            }
                            if (kind > 9) {
                                kind = 9;
                            }
                            addState(5);
                            break;
                        case 6:
                            if ((0x3ff000000000000L & l) != 0L) {
                                if (kind > 9) {
                                    kind = 9;
                                }
                                jjCheckNAddStates(5, 8);
                            }
                            else if (curChar == 46) {
                                addState(2);
                            }
                            break;
                        case 7:
                            if ((0x3ff000000000000L & l) != 0L) {
                                jjCheckNAddTwoStates(7, 1);
                            }
                            break;
                        case 8:
                            if ((0x3ff000000000000L & l) == 0L) {
                                break;
                            }
                            if (kind > 9) {
                                kind = 9;
                            }
                            jjCheckNAddTwoStates(8, 3);
                            break;
                        case 11:
                            if ((0x3ff200000000000L & l) == 0L) {
                                break;
                            }
                            if (kind > 14) {
                                kind = 14;
                            }
                            addState(11);
                            break;
                        default:
                            break;
                    }
                } while (i != startsAt);
            } else if (curChar < 128) {
                long l = 1L << (curChar & 077);
                do {
                    switch(jjstateSet[--i]) {
                        case 0:
                            if ((0x7fffffe07fffffeL & l) != 0L) {
                                if (kind > 14) {
                                    kind = 14;
                                }
                                addState(11);
                            }
                            if ((0x8010000000000L & l) != 0L) {
                                if (kind > 13) {
                                    kind = 13;
                                }
                            }
                            else if (curChar == 109) {
                                copyNextStates(9, 10);
                            }
                            break;
                        case 3:
                            if ((0x2000000020L & l) != 0L) {
                                copyNextStates(11, 12);
                            }
                            break;
                        case 9:
                            if ((0x8010000000000L & l) != 0L && kind > 13) {
                                kind = 13;
                            }
                            break;
                        case 10:
                            if ((0x7fffffe07fffffeL & l) == 0L) {
                                break;
                            }
                            if (kind > 14) {
                                kind = 14;
                            }
                            addState(11);
                            break;
                        case 11:
                            if ((0x7fffffe87fffffeL & l) == 0L) {
                                break;
                            }
                            if (kind > 14) {
                                kind = 14;
                            }
                            addState(11);
                            break;
                        case 12:
                            if (curChar == 109) {
                                copyNextStates(9, 10);
                            }
                            break;
                        case 13:
                            if ((0x7fffffe87fffffeL & l) != 0L) {
                                if (kind > 14) {
                                    kind = 14;
                                }
                                addState(11);
                            }
                            if (curChar == 105) {
                                jjstateSet[jjnewStateCnt++] = 14;
                            }
                            else if (curChar == 115 && kind > 13) {
                                kind = 13;
                            }
                            break;
                        case 14:
                            if (curChar == 110 && kind > 13) {
                                kind = 13;
                            }
                            break;
                        case 15:
                            if (curChar == 105) {
                                jjstateSet[jjnewStateCnt++] = 14;
                            }
                            break;
                        default:
                            break;
                    }
                } while (i != startsAt);
            } else {
                // No state accepts characters of 128 or more, so this loop only empties the
                // current list and the round ends with no successors.
                int j = (curChar & 0xff) >> 6;
                long l = 1L << (curChar & 077);
                do {
                    switch (jjstateSet[--i]) {
                        default:
                            break;
                    }
                    if (i == startsAt) {
                        break;
                    }
                } while(true);
            }
            // A kind found in this round means the input through curPos matches, so it replaces
            // any shorter match recorded earlier; this is how the longest match wins.
            if (kind != 0x7fffffff) {
                jjmatchedKind = kind;
                jjmatchedPos = curPos;
                kind = 0x7fffffff;
            }
            curPos++;
            // Swaps the halves: i becomes the end of what was just written, startsAt its base (0
            // or 18), and jjnewStateCnt moves to the other half. If no successor was queued, i
            // equals startsAt and curPos, the number of characters examined, is returned.
            if ((i = this.jjnewStateCnt) == (startsAt = 18 - (this.jjnewStateCnt = startsAt))) {
                return curPos;
            }
        // End of input stops the scan, and the match recorded so far stands.
        try { curChar = input.readChar(); } catch(IOException e) { return curPos; }
        }
    }

    // Literal image of each token kind; null where the image is taken from the input.
    public static final String[] tokenImage = {
        "", null, null, null, null, null, null, null,
        null, null, "indefinite", "mouseover", "whenNotActive", null, null, ";", "+", "-", ":", ".", "(", ")",
    };

    /**
     * Bitset over kinds, with bit k of word k>>6 for kind k. getNextToken returns a token only
     * when its kind's bit is set, and restarts the scan for any other matched kind.
     */
    static final long[] jjtoToken = {
        4194049L,
    };

    /**
     * jjtoSkip, jjtoSpecial and jjtoMore use the same per-kind layout as jjtoToken.
     */
    static final long[] jjtoSkip = {
        62L,
    };

    static final long[] jjtoSpecial = {
        0L,
    };

    static final long[] jjtoMore = {
        0L,
    };

    protected CharStream input;
    /**
     * For each NFA state, the round in which it was last queued; addState compares it with
     * jjround.
     */
    private final int[] jjrounds = new int[18];
    /**
     * Two halves of 18 slots: one holds the states for the current character and the other their
     * successors, swapped at the end of each round.
     */
    private final int[] jjstateSet = new int[2*18];
    private final StringBuilder jjimage = new StringBuilder();
    private StringBuilder image = jjimage;
    /**
     * The character under examination as an int, shared by the DFA and NFA methods, each of which
     * reads the next one into it.
     */
    protected int curChar;

    /**
     * Builds an Item for jjmatchedKind with its positions; label holds the kind and name the text.
     */
    protected Item fillToken() {
        final String curTokenImage;
        final int beginLine;
        final int beginColumn;
        final int endLine;
        final int endColumn;
        // Kinds with a fixed image in tokenImage use it, and those with a null entry take the text
        // the stream marked for this token.
        String im = tokenImage[jjmatchedKind];
        curTokenImage = (im == null) ? input.getImage() : im;
        beginLine = input.getBeginLine();
        beginColumn = input.getBeginColumn();
        endLine = input.getEndLine();
        endColumn = input.getEndColumn();
        final Item item = Item.create(jjmatchedKind);
        item.label = jjmatchedKind;
        item.name = curTokenImage;
        item.beginLine = beginLine;
        item.endLine = endLine;
        item.beginColumn = beginColumn;
        item.endColumn = endColumn;
        return item;
    }

    /**
     * curLexState is passed to LexicalException; with a single lexical state it stays 0.
     */
    int curLexState = 0;
    int defaultLexState = 0;
    int jjnewStateCnt;
    int jjround;
    /**
     * jjmatchedKind and jjmatchedPos carry the best match out of the DFA and NFA methods: its
     * kind, and the index of its last character counted from the token's first. A jjmatchedKind of
     * 0x7fffffff means nothing matched.
     */
    int jjmatchedPos;
    int jjmatchedKind;

    /**
     * Returns the next Item, with kind 0 at end of input, and throws LexicalException when no kind
     * matches at the current position.
     */
    public Item getNextToken() {
      Item matchedToken;
      int curPos = 0;

    	EOFLoop :
        for (;;)
        {
           try
           {
              // beginToken marks the start of a new token; any exception from it is taken as the
              // end of input, and the EOF item is built with kind 0 and position -1.
              curChar = input.beginToken();
          }
           catch(Exception e)
           {
              jjmatchedKind = 0;
              jjmatchedPos = -1;
              matchedToken = fillToken();
              return matchedToken;
           }

           // Skips whitespace-class characters before the token, starting the token anew at each
           // one so none is part of its text. End of input during the skip restarts the outer
           // loop.
           try { input.backup(0);
              while (curChar <= 32 && (0x100003600L & (1L << curChar)) != 0L)
                 curChar = input.beginToken();
           }
           catch (IOException e1) { continue EOFLoop; }
          // Reset so that, after the scan, 0x7fffffff still means no kind matched.
          jjmatchedKind = 0x7fffffff;
          jjmatchedPos = 0;
          curPos = jjMoveStringLiteralDfa0_0();
            if (jjmatchedKind != 0x7fffffff)
            {
             // curPos counts characters read and jjmatchedPos is the index of the last matched
             // one, so the surplus is pushed back. Example: with 3 characters read and a match
             // ending at position 1, 3 - 1 - 1 = 1 character is backed up to begin the next token.
             if (jjmatchedPos + 1 < curPos)
                input.backup(curPos - jjmatchedPos - 1);
          // Matched kinds outside jjtoToken are dropped and the scan restarts at the next
          // character.
          if ((jjtoToken[jjmatchedKind >> 6] & (1L << (jjmatchedKind & 63))) != 0L){
               matchedToken = fillToken();
               return matchedToken;
         }else{
                  continue EOFLoop;
             }
        }
           // No kind matched, so the position and text for the error report are built from here
           // on.
           int error_line = input.getEndLine();
           int error_column = input.getEndColumn();
           String error_after = null;
           boolean EOFSeen = false;
        // Probes one character ahead to learn whether input ended right after the offending
        // character. At end of input the reported position moves past that character, to column 0
        // of the next line when it was a line break.
        try { input.readChar(); input.backup(1); }
           catch (IOException e1) {
            EOFSeen = true;
            error_after = curPos <= 1 ? "" : input.getImage();
            if (curChar == '\n' || curChar == '\r') {
                  error_line++;
                  error_column = 0;
              }
            else
                  error_column++;
        }
           // When more input follows, steps back once more before taking the text read so far.
           if (!EOFSeen) {
           input.backup(1);
           error_after = curPos <= 1 ? "" : input.getImage();
        }
           // Reports the end-of-input flag, lexical state, position, text read and the offending
           // character.
           throw new LexicalException(EOFSeen, curLexState, error_line, error_column, error_after, curChar, 0);
        }
    }

    /**
     * Queues state prop for the next round unless this round already queued it.
     */
    private void addState(int prop) {
        if (jjrounds[prop] != jjround) {
            jjrounds[prop] = jjround;
            jjstateSet[jjnewStateCnt++] = prop;
        }
    }

    private void jjCheckNAddTwoStates(int first, int second) {
        addState(first);
        addState(second);
    }

    /**
     * Queues jjnextStates[start] through jjnextStates[end] inclusive without the round check, so a
     * state queued earlier in the round can appear twice.
     */
    private void copyNextStates(int start, int end) {
        do {
            jjstateSet[jjnewStateCnt++] = jjnextStates[start];
        } while (start++ != end);
    }

    /**
     * Same inclusive range as copyNextStates, but each state goes through addState and is queued
     * once per round. Example: (0, 4) queues 17, 7, 1, 8 and 3.
     */
    private void jjCheckNAddStates(int start, int end) {
        do {
            addState(jjnextStates[start]);
        } while (start++ != end);
    }

    /**
     * Successor lists indexed by range: 0 to 4 for states 0 and 16, 5 to 8 for state 6, 9 to 10
     * for states 0 and 12, and 11 to 12 for state 3.
     */
    static final int[] jjnextStates = {
        17, 7, 1, 8, 3, 7, 1, 8, 3, 13, 15, 4, 5,
    };

    /**
     * A single lexical state; newLexState holds -1 for each of the 22 kinds.
     */
    public static final String[] lexStateNames = {
        "DEFAULT",
    };

    public static final int[] newLexState = {
        -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
        -1, -1, -1, -1, -1, -1,
    };

    /**
     * jjround and jjrounds start at 0 here without reInitRounds; the first round raises jjround to
     * 1, so no stamp matches it yet.
     */
    public ParserTokenManager(CharStream stream)
    {
      input = stream;
    }

    /**
     * Points the lexer at a new stream and clears match and round state, so stamps from earlier
     * input cannot mark states as already queued.
     */
    public void reInit(CharStream stream)
    {
        // Chained assignment: jjmatchedPos and jjnewStateCnt both become 0.
        jjmatchedPos =
        jjnewStateCnt = 0;
        curLexState = defaultLexState;
        input = stream;
        reInitRounds();
    }

    private void reInitRounds()
    {
      int i;
      // jjround starts one above every stamp, so after the reset no state counts as queued in the
      // current round.
      jjround = 0x80000001;
      for (i = 18; i-- > 0;)
        jjrounds[i] = 0x80000000;
    }

    // The time parser: reads a begin, dur or end value into a Node of seconds. Offsets take the
    // units h, min, s and ms (seconds without one), clock values are [h:]m:s, "indefinite" is
    // infinite, and a ";" list becomes a CompoundTime. Event and sync-base values give NaN.
    private Item token;

    /**
     * Must be called before parse: wraps the reader, resets the lexer and loads the first token
     * into token, which parse reads without fetching.
     */
    public void setInput(Reader reader) throws IOException {
        reInit(new CharStream(reader));
        token = getNextToken();
    }

    /**
     * Parses one or more values separated by semicolons and requires the input to end after the
     * last.
     */
    public Node parse() throws ParseException {
        StateStack stack = new StateStack();
        TimeNode scope = new TimeNode();
        stack.mark(scope);
        // Each value goes to stack.addChild after scope is marked; the list returned below is
        // built from scope.children once transfer and pop have run.
        stack.addChild(value());
        // Kind 15 is the semicolon in tokenImage; it is consumed before the next value is read.
        while (token.label == 15) {
            token = getNextToken();
            stack.addChild(value());
        }
        // Anything other than end of input (kind 0) after the last value is an error, for example
        // a unit after a clock value, which value does not consume.
        if (token.label != 0)
            throw new ParseException("Unexpected \"" + token.name + "\" in time value");
        stack.transfer(scope, true);
        stack.pop();
        List<Node> values = new ArrayList<Node>();
        for (TimeNode child : scope.children)
            values.add((Node) child);
        // A single value is returned as it is; two or more, as in 1s;2s, are wrapped in a
        // CompoundTime.
        return values.size() == 1 ? values.get(0) : new CompoundTime(values);
    }

    /**
     * Reads one value and leaves token on the first token after it.
     */
    private Node value() throws ParseException {
        double v;
        // Kind 10, indefinite in tokenImage, gives positive infinity.
        if (token.label == 10) {
            v = Double.POSITIVE_INFINITY;
            token = getNextToken();
        } else if (token.label == 11 || token.label == 12 || token.label == 14) {
            // Kinds 11, 12 and 14 begin a value whose tokens are skipped up to the next semicolon
            // or the end of input, so their contents are not checked and the value is NaN.
            while (token.label != 15 && token.label != 0)
                token = getNextToken();
            v = Double.NaN;
        } else {
            // Kind 17 (minus) negates and kind 16 (plus) is only consumed; the sign is applied
            // after units and clock parts, so -1:30 gives -90.
            double sign = token.label == 17 ? -1 : 1;
            if (token.label == 16 || token.label == 17)
                token = getNextToken();
            v = number();
            // Clock value: each colon (kind 18) multiplies the total by 60 and adds the next
            // number, so 1:30 gives 90 and 1:02:03 gives 3723. At most three parts are read.
            if (token.label == 18) {
                token = getNextToken();
                v = v * 60 + number();
                if (token.label == 18) {
                    token = getNextToken();
                    v = v * 60 + number();
                }
            } else if (token.label == 13) {
                // The kind 13 text scales to seconds: 1.5h gives 5400, 2min gives 120, 250ms gives
                // 0.25, and any other text keeps the factor 1.
                v *= token.name.equals("h") ? 3600 : token.name.equals("min") ? 60
                        : token.name.equals("ms") ? 0.001 : 1;
                token = getNextToken();
            }
            v *= sign;
        }
        // Copied into a final local because the anonymous Node can capture only an effectively
        // final variable, and v is reassigned above.
        final double seconds = v;
        return new Node() {
            @Override
            public double evaluate() {
                return seconds;
            }
        };
    }

    /**
     * Requires kind 8 or 9, converts its text with Double.parseDouble and advances past it. Empty
     * input fails here, because the first token is then kind 0.
     */
    private double number() throws ParseException {
        if (token.label != 8 && token.label != 9)
            throw new ParseException("Expected a number in time value, found \"" + token.name + "\"");
        double v = Double.parseDouble(token.name);
        token = getNextToken();
        return v;
    }
}

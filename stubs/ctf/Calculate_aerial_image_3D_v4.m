% Stand-in for the compiled function Calculate_aerial_image_3D_v4, which is not in the sources:
% returns the sum of its inputs, reading char inputs as numbers.
function image = Calculate_aerial_image_3D_v4(varargin)
  image = 0;
  for k = 1:nargin
    value = varargin{k};
    if ischar(value)
      value = str2double(value);
    end
    image = image + value;
  end
end
